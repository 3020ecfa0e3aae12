package com.my.ui.core.tool.miniui;

public final class TweenActionFactory implements ActionFactory {
	private float amount;
	private float duration;
	private com.badlogic.gdx.math.f interpolation = com.badlogic.gdx.math.f.a;

	@Override
	public final com.badlogic.gdx.scenes.scene2d.a createAction (com.badlogic.gdx.scenes.scene2d.ui.ab actor, Object data,
		ActionParams params) {
		// The settings are copied into each new action, so changing the factory later does not
		// change actions already created.
		float duration = this.duration;
		float amount = this.amount;
		com.badlogic.gdx.math.f interpolation = this.interpolation;
		com.badlogic.gdx.scenes.scene2d.actions.b action = com.badlogic.gdx.scenes.scene2d.actions.a
			.a(com.badlogic.gdx.scenes.scene2d.actions.b.class);
		action.c(duration);
		action.d(amount);
		action.a(interpolation);
		return action;
	}

	public final void setAmount (float value) { this.amount = value; }

	public final void setDuration (float value) { this.duration = value; }

	public final void setInterpolation (com.badlogic.gdx.math.f value) { this.interpolation = value; }
}
