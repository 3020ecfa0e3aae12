package com.synovik.game.zuma.lib.engine;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * A short while after a shot that made no match, the frog is put back in place.
 */
final class MissTweenCallback implements TweenCallback {
	private final BallChainEngine engine;

	MissTweenCallback(BallChainEngine engine) {
		this.engine = engine;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		// The type and source go unused, so every event this callback receives refreshes the frog.
		engine.refreshFrog();
	}
}
