/*
 * Takes a pooled CallbackAction per call and fills it with this factory's name and the data and
 * parameters passed to createAction; a name never set stays null.
 */
package com.my.ui.core.tool.miniui;

public final class CallbackActionFactory implements ActionFactory {

	private String name;

	@Override
	public final com.badlogic.gdx.scenes.scene2d.Action createAction (com.badlogic.gdx.scenes.scene2d.ui.Table actor, Object data,
		ActionParams params) {
		String name = this.name;
		CallbackAction action = Actions.action(CallbackAction.class);
		action.setParams(params);
		action.setName(name);
		action.setData(data);
		return action;
	}

	public final void setName (String value) {
		this.name = value;
	}
}
