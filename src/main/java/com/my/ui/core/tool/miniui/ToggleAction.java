/*
 * Pooled one-frame action that shows or hides both the actor it runs on and an optional second
 * target, skipping whichever is null.
 */
package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.utils.Pool;

public class ToggleAction extends com.badlogic.gdx.scenes.scene2d.Action {

	private boolean toggleValue;
	private com.badlogic.gdx.scenes.scene2d.Actor target;

	@Override
	public final boolean act (float delta) {
		// Pool is detached while visibility changes, so a removal triggered mid-act does not free
		// this action.
		Pool pool = getPool();
		setPool(null);
		try {
			if (getTarget() != null) getTarget().setVisible(toggleValue);
			if (target != null) target.setVisible(toggleValue);
		} finally {
			setPool(pool);
		}
		return true;
	}

	@Override
	public final void reset () {
		super.reset();
	}

	public final void setToggleValue (boolean value) {
		this.toggleValue = value;
	}

	public final void setToggleTarget (com.badlogic.gdx.scenes.scene2d.Actor target) {
		this.target = target;
	}
}
