/*
 * Returns a run action wrapping one shared IndexRunnable, which reads this factory's index when it
 * runs, so a later setSoundId also changes actions already created.
 */
package com.my.ui.core.tool.miniui;

public final class IndexActionFactory implements ActionFactory {

	int index;

	private Runnable runnable = new IndexRunnable(this);

	@Override
	public final com.badlogic.gdx.scenes.scene2d.Action createAction (com.badlogic.gdx.scenes.scene2d.ui.Table actor, Object data,
		ActionParams params) {
		return com.badlogic.gdx.scenes.scene2d.actions.Actions.run(runnable);
	}

	public final void setSoundId (int value) {
		index = value;
	}
}
