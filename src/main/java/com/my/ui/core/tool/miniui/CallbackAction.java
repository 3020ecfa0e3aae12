package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.utils.ay;

public class CallbackAction extends com.badlogic.gdx.scenes.scene2d.a {

	private ActionParams params;
	private String name;
	private Object data;
	private boolean done;

	@Override
	public final boolean a (float delta) {
		// Only the first act after a restart does the pool step; every act returns true.
		if (!done) {
			done = true;
			ay pool = d();
			a((ay)null);
			a(pool);
		}
		return true;
	}

	/**
	 * Restart clears done, so the action can run again.
	 */
	@Override
	public final void a () {
		done = false;
	}

	/**
	 * Reset drops params, but name and data stay set.
	 */
	@Override
	public final void b () {
		super.b();
		params = null;
	}

	public final void setData (Object data) {
		this.data = data;
	}

	public final void setParams (ActionParams params) {
		this.params = params;
	}

	public final void setName (String name) {
		this.name = name;
	}
}
