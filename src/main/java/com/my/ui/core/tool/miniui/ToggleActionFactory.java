/*
 * Builds a pooled ToggleAction per call with this factory's visibility flag and the passed table
 * as second target, so both that table and the actor running it change.
 */
package com.my.ui.core.tool.miniui;

public final class ToggleActionFactory implements ActionFactory {
	private boolean visible;

	@Override
	public final com.badlogic.gdx.scenes.scene2d.Action createAction (com.badlogic.gdx.scenes.scene2d.ui.Table actor, Object data,
		ActionParams params) {
		boolean toggleValue = this.visible;
		ToggleAction action = Actions.action(ToggleAction.class);
		action.setToggleValue(toggleValue);
		action.setToggleTarget(actor);
		return action;
	}

	public final void setVisible (boolean value) {
		this.visible = value;
	}
}
