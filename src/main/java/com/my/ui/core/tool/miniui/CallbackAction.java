/*
 * Pooled action carrying a name, data and parameters; act finishes on its first frame and marks
 * itself done, and restart clears that flag. reset drops only the parameters, leaving name and
 * data until the factory sets them again.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.utils.Pool;

public class CallbackAction extends com.badlogic.gdx.scenes.scene2d.Action {

	private ActionParams params;
	private String name;
	private Object data;
	private boolean done;

	@Override
	public final boolean act (float delta) {
		if (!done) {
			done = true;
			Pool pool = getPool();
			setPool(null);
			setPool(pool);
		}
		return true;
	}

	@Override
	public final void restart () {
		done = false;
	}

	@Override
	public final void reset () {
		super.reset();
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
