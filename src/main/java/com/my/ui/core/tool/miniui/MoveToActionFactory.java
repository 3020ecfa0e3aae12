/*
 * Builds a scene2d moveTo action toward the configured x and y over the configured duration,
 * ignoring the arguments of createAction. Defaults are position zero, duration zero and linear
 * interpolation; with zero duration the move completes on its first update.
 */
package com.my.ui.core.tool.miniui;

public final class MoveToActionFactory implements ActionFactory {

	private float duration;
	private float x;
	private float y;
	private com.badlogic.gdx.math.Interpolation interpolation = com.badlogic.gdx.math.Interpolation.linear;

	@Override
	public final com.badlogic.gdx.scenes.scene2d.Action createAction (com.badlogic.gdx.scenes.scene2d.ui.Table actor, Object data,
		ActionParams params) {
		return com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(x, y, duration, interpolation);
	}

	public final void setDuration (float value) {
		this.duration = value;
	}

	public final void setX (float value) {
		this.x = value;
	}

	public final void setY (float value) {
		this.y = value;
	}

	public final void setInterpolation (com.badlogic.gdx.math.Interpolation value) {
		this.interpolation = value;
	}
}
