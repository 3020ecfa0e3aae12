/*
 * A composite factory: createAction asks each child factory, in list order, for an action with the
 * same actor, source and params, and adds them all to one ParallelAction so they run together.
 */
package com.my.ui.core.tool.miniui;

public final class ParallelGroup implements ActionFactory {
	com.badlogic.gdx.utils.Array<ActionFactory> actions = new com.badlogic.gdx.utils.Array<ActionFactory>();

	@Override
	public final com.badlogic.gdx.scenes.scene2d.Action createAction(com.badlogic.gdx.scenes.scene2d.ui.Table actor, Object source, ActionParams params) {
		com.badlogic.gdx.scenes.scene2d.actions.ParallelAction action = com.my.ui.core.tool.miniui.Actions.action(com.badlogic.gdx.scenes.scene2d.actions.ParallelAction.class);
		for (int i=0;i<actions.size;++i){
			action.addAction(actions.get(i).createAction(actor,source, params));
		}
		return action;
	}
}
