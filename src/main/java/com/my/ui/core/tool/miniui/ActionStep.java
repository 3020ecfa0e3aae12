/*
 * Plays one configured action on an actor: play first clears the actor's current actions, then
 * adds the factory's action, wrapped in a sequence when a delay or a completion callback is
 * needed. The completion runnable is created once per step and reused, and it reads whichever
 * callback the latest animated play stored. With animated false, a given callback is never run.
 */
package com.my.ui.core.tool.miniui;

/** One step of an action sequence: the action built by a factory, played on an actor after an optional delay */
public final class ActionStep {

	public com.badlogic.gdx.scenes.scene2d.Actor actor;
	public ActionFactory factory;
	public String tag;
	public String name;
	/**
	 * Set only by play's animated branch; StepRunnable reads it when the sequence finishes.
	 */
	RunnableCallback callback;
	public boolean animated = true;
	public float delay = 0f;
	public ActionParams params = null;
	public Object data = null;

	private RunnableCallback completion = new StepRunnable(this);

	public final void play (com.badlogic.gdx.scenes.scene2d.ui.Table parent, RunnableCallback callback) {
		actor.clearActions();
		if (callback != null && animated) {
			com.badlogic.gdx.scenes.scene2d.actions.SequenceAction seq = com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence();
			// A delay of 0.5 yields the sequence delay(0.5), then the factory's action, then the
			// completion run.
			if (delay > 0f) seq.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(delay));
			seq.addAction(factory.createAction(parent, data, params));
			this.callback = callback;
			seq.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.run(completion));
			actor.addAction(seq);
		} else if (delay > 0f) {
			com.badlogic.gdx.scenes.scene2d.actions.SequenceAction seq = com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence();
			seq.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(delay));
			seq.addAction(factory.createAction(parent, data, params));
			actor.addAction(seq);
		} else {
			actor.addAction(factory.createAction(parent, data, params));
		}
	}
}
