/*
 * Takes a pooled SetEnabledAction per call and copies in this factory's flag; the action's target
 * is filled in by scene2d when it is added to an actor.
 */
package com.my.ui.core.tool.miniui;

public final class SetEnabledActionFactory implements ActionFactory {

	private boolean enabled;

	@Override
	public final com.badlogic.gdx.scenes.scene2d.Action createAction (com.badlogic.gdx.scenes.scene2d.ui.Table actor, Object data,
		ActionParams params) {
		boolean enabled = this.enabled;
		SetEnabledAction action = Actions.action(SetEnabledAction.class);
		action.setEnabled(enabled);
		return action;
	}

	public final void setEnabled (boolean value) {
		this.enabled = value;
	}
}
