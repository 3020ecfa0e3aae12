package com.synovik.game.zuma.lib.engine;

import com.my.ui.core.tool.IntListener;

/**
 * When the clear effect of a group ends, the gaps it left are closed; a match made that way is
 * one chain step further than the group's.
 */
final class ClearedCallback implements IntListener {
	private final BallChainEngine engine;

	ClearedCallback(BallChainEngine engine) {
		this.engine = engine;
	}

	@Override
	public void onValue(int combo) {
		// Passes the group's step on unchanged.
		engine.resolveCollisions(combo);
	}
}
