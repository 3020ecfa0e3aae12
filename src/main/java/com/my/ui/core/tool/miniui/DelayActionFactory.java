/*
 * Returns a fresh scene2d delay action of the configured seconds on every call, ignoring the
 * table, data and parameters; the delay defaults to zero.
 */
package com.my.ui.core.tool.miniui;

public final class DelayActionFactory implements ActionFactory {
	private float delay;

	@Override
	public final com.badlogic.gdx.scenes.scene2d.Action createAction (com.badlogic.gdx.scenes.scene2d.ui.Table actor, Object data,
		ActionParams params) {
		return com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(delay);
	}

	public final void setDelay (float value) {
		this.delay = value;
	}
}
