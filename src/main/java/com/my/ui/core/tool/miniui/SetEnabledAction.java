/*
 * Pooled action that sets its target's visibility to the stored flag and finishes in one frame.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.utils.Pool;

public class SetEnabledAction extends com.badlogic.gdx.scenes.scene2d.Action {

	private boolean enabled;

	@Override
	public final boolean act (float delta) {
		// Detaching the pool keeps the action from being freed if it is removed mid-call; finally
		// restores it.
		Pool pool = getPool();
		setPool(null);
		try {
			getTarget().setVisible(enabled);
		} finally {
			setPool(pool);
		}
		return true;
	}

	@Override
	public final void reset () {
		super.reset();
	}

	public final void setEnabled (boolean enabled) {
		this.enabled = enabled;
	}
}
