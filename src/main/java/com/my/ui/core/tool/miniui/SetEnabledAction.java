package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.utils.ay;

public class SetEnabledAction extends com.badlogic.gdx.scenes.scene2d.a {

	private boolean enabled;

	@Override
	public final boolean a (float delta) {
		// The pool is cleared during the call and restored in finally. The target must not be
		// null, or the call throws.
		ay pool = d();
		a((ay)null);
		try {
			c().a(enabled);
		} finally {
			a(pool);
		}
		return true;
	}

	@Override
	public final void b () {
		super.b();
	}

	public final void setEnabled (boolean enabled) {
		this.enabled = enabled;
	}
}
