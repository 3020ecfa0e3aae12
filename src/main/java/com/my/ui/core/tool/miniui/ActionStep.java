package com.my.ui.core.tool.miniui;

/** One step of an action sequence: the action built by a factory, played on an actor after an optional delay */
public final class ActionStep {

	public com.badlogic.gdx.scenes.scene2d.b actor;
	public ActionFactory factory;
	public String tag;
	public String name;
	RunnableCallback callback;
	public boolean animated = true;
	public float delay = 0f;
	public ActionParams params = null;
	public Object data = null;

	private RunnableCallback completion = new StepRunnable(this);

	/**
	 * Clears the actor's current actions first. A completion callback is only attached when one is
	 * given and animated is true.
	 */
	public final void play (com.badlogic.gdx.scenes.scene2d.ui.ab parent, RunnableCallback callback) {
		com.badlogic.gdx.scenes.scene2d.b act = actor;
		act.b();
		if (callback != null && animated) {
			com.badlogic.gdx.scenes.scene2d.actions.l seq = com.badlogic.gdx.scenes.scene2d.actions.a.a();
			if (delay > 0f) seq.a(com.badlogic.gdx.scenes.scene2d.actions.a.a(delay));
			seq.a(factory.createAction(parent, data, params));
			// The callback is stored on the step, so a second play overwrites the callback for a
			// sequence that is still pending.
			this.callback = callback;
			seq.a(com.badlogic.gdx.scenes.scene2d.actions.a.a(completion));
			act.a(seq);
		} else if (delay > 0f) {
			com.badlogic.gdx.scenes.scene2d.actions.l seq = com.badlogic.gdx.scenes.scene2d.actions.a.a();
			seq.a(com.badlogic.gdx.scenes.scene2d.actions.a.a(delay));
			seq.a(factory.createAction(parent, data, params));
			act.a(seq);
		} else {
			act.a(factory.createAction(parent, data, params));
		}
	}
}
