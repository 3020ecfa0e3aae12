/*
 * When a tween completes (event 8), releases the held ball and has its board, passed as user data,
 * respace, match and clear.
 */
package com.synovik.game.zuma.lib.ball;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.synovik.game.zuma.lib.engine.BallChainEngine;

public final class BallTweenCallback implements TweenCallback {

	@Override
	public final void onEvent(int eventType, BaseTween<?> source) {
		if (eventType == 8) {
			Ball ball =(Ball)((Tween) source).getTarget();
			BallChainEngine board =(BallChainEngine) source.getUserData();

			// Resumes before the board runs, so track updates reach the ball again.
			ball.resume();
			board.adjustSpacing(ball);
			board.resolveMatch(ball, 0, true);
			board.onClear();
		}
	}

}
