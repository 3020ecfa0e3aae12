/*
 * Builds a scene2d RotateToAction from the configured angle, duration and interpolation; the
 * table, data and parameters are ignored.
 */
package com.my.ui.core.tool.miniui;

public final class TweenActionFactory implements ActionFactory {
	private float amount;
	private float duration;
	private com.badlogic.gdx.math.Interpolation interpolation = com.badlogic.gdx.math.Interpolation.linear;

	@Override
	public final com.badlogic.gdx.scenes.scene2d.Action createAction (com.badlogic.gdx.scenes.scene2d.ui.Table actor, Object data,
		ActionParams params) {
		float duration = this.duration;
		float amount = this.amount;
		com.badlogic.gdx.math.Interpolation interpolation = this.interpolation;
		// Taken from the action pool, so each call yields a separate instance; rotation is
		// absolute, so amount 90 turns the actor to 90 degrees whatever its start.
		com.badlogic.gdx.scenes.scene2d.actions.RotateToAction action = com.badlogic.gdx.scenes.scene2d.actions.Actions
			.action(com.badlogic.gdx.scenes.scene2d.actions.RotateToAction.class);
		action.setDuration(duration);
		action.setRotation(amount);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * Sets the target angle in degrees, stored as amount.
	 */
	public final void setRotation (float value) { this.amount = value; }

	public final void setDuration (float value) { this.duration = value; }

	public final void setInterpolation (com.badlogic.gdx.math.Interpolation value) { this.interpolation = value; }
}
