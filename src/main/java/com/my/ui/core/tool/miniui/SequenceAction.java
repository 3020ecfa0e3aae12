package com.my.ui.core.tool.miniui;

/**
 * Builds a sequence of every stored factory in list order, aimed at the actor in the action field when
 * it is not null.
 */
public class SequenceAction implements ActionFactory {
	public com.badlogic.gdx.scenes.scene2d.Actor action;
	com.badlogic.gdx.utils.Array<ActionFactory> actions = new com.badlogic.gdx.utils.Array<ActionFactory>();

	@Override
	public com.badlogic.gdx.scenes.scene2d.Action createAction(com.badlogic.gdx.scenes.scene2d.ui.Table actor, Object source, ActionParams params) {
		com.badlogic.gdx.scenes.scene2d.actions.SequenceAction action = com.my.ui.core.tool.miniui.Actions.sequence();
		for (int i = 0; i < actions.size; ++i) {
			action.addAction(actions.get(i).createAction(actor, source, params));
		}
		if(this.action!=null)action.setActor(this.action);
		return action;
	}
}
