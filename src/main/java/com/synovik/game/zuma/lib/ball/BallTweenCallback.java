package com.synovik.game.zuma.lib.ball;

import aurelienribon.tweenengine.a;
import aurelienribon.tweenengine.i;
import aurelienribon.tweenengine.m;
import com.synovik.game.zuma.lib.engine.BallChainEngine;

/**
 * When the tween completes (event 8), the resumed ball is attached and inserted at the front of
 * the board. The tween's user data must be the board.
 */
public final class BallTweenCallback implements m {

	@Override
	public final void a(int eventType, a<?> source) {
		if (eventType == 8) {
			Ball ball =(Ball)((i) source).t();
			BallChainEngine board =(BallChainEngine) source.j();

			ball.resume();
			board.attachBall(ball);
			board.insertBall(ball, 0, true);
			board.onClear();
		}
	}

}
