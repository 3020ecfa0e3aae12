package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.utils.ay;

public class ToggleAction extends com.badlogic.gdx.scenes.scene2d.a {

	private boolean toggleValue;
	private com.badlogic.gdx.scenes.scene2d.b target;

	@Override
	public final boolean a (float delta) {
		// The pool is cleared while the toggle runs, then put back in finally. This keeps the pool
		// set even if applying the value throws.
		ay pool = d();
		a((ay)null);
		try {
			if (c() != null) (c()).a(toggleValue);
			if (target != null) target.a(toggleValue);
		} finally {
			a(pool);
		}
		// This always returns true, so the action finishes after a single act.
		return true;
	}

	@Override
	public final void b () {
		super.b();
	}

	public final void setToggleValue (boolean value) {
		this.toggleValue = value;
	}

	public final void setTarget (com.badlogic.gdx.scenes.scene2d.b target) {
		this.target = target;
	}
}
