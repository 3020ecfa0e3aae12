package com.my.ui.core.tool.miniui;

public final class DelayActionFactory implements ActionFactory {
	private float delay;

	@Override
	public final com.badlogic.gdx.scenes.scene2d.a createAction (com.badlogic.gdx.scenes.scene2d.ui.ab actor, Object data,
		ActionParams params) {
		// The delay is read each time an action is created, so later setDelay calls affect new
		// actions only.
		return com.badlogic.gdx.scenes.scene2d.actions.a.a(delay);
	}

	public final void setDelay (float value) {
		this.delay = value;
	}
}
