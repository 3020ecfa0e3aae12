package com.my.ui.core.tool.miniui;

/**
 * Builds a scale action to x, y over duration; every field is 0 until set, and the interpolation
 * keeps its default until replaced.
 */
public final class ScaleToActionFactory implements ActionFactory {
	private float duration, x, y;
	private com.badlogic.gdx.math.Interpolation interpolation = com.badlogic.gdx.math.Interpolation.linear;

	@Override
	public final com.badlogic.gdx.scenes.scene2d.Action createAction(com.badlogic.gdx.scenes.scene2d.ui.Table actor, Object source, ActionParams params) {
		// The actor, source and params go unused. Setters called later don't change an action
		// already built, because the values are handed over at this call.
		return com.my.ui.core.tool.miniui.Actions.scaleTo(x, y, duration, interpolation);
	}

	public final void setDuration(float duration) {
		this.duration = duration;
	}

	public final void setX(float x) {
		this.x = x;
	}

	public final void setY(float y) {
		this.y = y;
	}

	public final void setInterpolation(com.badlogic.gdx.math.Interpolation interpolation) {
		this.interpolation = interpolation;
	}
}
