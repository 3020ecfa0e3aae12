package com.my.ui.core.tool.miniui;

public final class ToggleActionFactory implements ActionFactory {
	private boolean visible;

	@Override
	public final com.badlogic.gdx.scenes.scene2d.a createAction (com.badlogic.gdx.scenes.scene2d.ui.ab actor, Object data,
		ActionParams params) {
		// The value is copied into the action now, so later calls to setVisible do not change
		// actions that were already created.
		boolean toggleValue = this.visible;
		ToggleAction action = Actions.a(ToggleAction.class);
		action.setToggleValue(toggleValue);
		action.setTarget(actor);
		return action;
	}

	public final void setVisible (boolean value) {
		this.visible = value;
	}
}
