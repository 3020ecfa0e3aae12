/*
 * Holds a target alpha, a duration and an interpolation set through its setters, and builds an
 * action from them through Actions.alpha on each createAction call; the actor, source and params
 * arguments are not used.
 */
package com.my.ui.core.tool.miniui;

public final class AlphaAction implements ActionFactory {
	private float duration;
	private float alpha;
	/**
	 * Linear until setInterpolation replaces it; duration and alpha stay 0 until set.
	 */
	private com.badlogic.gdx.math.Interpolation interpolation = com.badlogic.gdx.math.Interpolation.linear;

	@Override
	public final com.badlogic.gdx.scenes.scene2d.Action createAction(com.badlogic.gdx.scenes.scene2d.ui.Table actor, Object source, ActionParams params) {
		return com.my.ui.core.tool.miniui.Actions.alpha(alpha, duration, interpolation);
	}

	public final void setDuration(float duration) {
		this.duration = duration;
	}

	public final void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public final void setInterpolation(com.badlogic.gdx.math.Interpolation interpolation) {
		this.interpolation = interpolation;
	}
}
