/*
 * Lets the tween engine read and write a ball's position and rotation by tween type, and getValues
 * returns how many values it filled. Types 4 and 44 also push the chain ahead of the ball after
 * each step.
 */
package com.synovik.game.zuma.lib.ball;

import aurelienribon.tweenengine.TweenAccessor;
import com.synovik.game.zuma.lib.engine.BallChainEngine;

public class BallTweenAccessor implements TweenAccessor {

	@Override
	public int getValues(Object target, int tweenType, float[] values) {
		Ball ball = (Ball) target;
		int result;

		switch (tweenType) {
		// Types 3 and 33 report the rotation as a fixed 90 degrees.
		case 3:
		case 33:
			values[0] = ball.getX2();
			values[1] = ball.getY2();
			values[2] = 90.0F;
			result = 3;
			break;
		case 4:
			values[0] = ball.getX2();
			values[1] = ball.getY2();
			values[2] = ball.getRotation();
			result = 3;
			break;
		case 1:
			values[0] = ball.getX2();
			result = 1;
			break;
		case 2:
			values[0] = ball.getY2();
			result = 1;
			break;
		case 34:
			values[0] = ball.getX2();
			values[1] = ball.getY2();
			result = 3;
			break;
		case 44:
			// Uses slot 1, which setValues reads back as the rotation.
			values[1] = ball.getRotation();
			result = 2;
			break;
		default:
			assert false;
			result = -1;
		}

		return result;
	}

	@Override
	public void setValues(Object target, int tweenType, float[] values) {
		Ball ball = (Ball) target;

		switch (tweenType) {
		case 3:
			ball.applyPosition(values);
			break;
		case 4:
			ball.applyPosition(values);
			BallChainEngine board = ball.getBoard();
			if (board != null) {
				board.pushAhead(ball);
			}
			break;
		case 1:
			ball.setX(values[0]);
			break;
		case 2:
			ball.setY(values[0]);
			break;
		// Both place all rotation frames through applyChain.
		case 33:
		case 34:
			ball.applyChain(values);
			break;
		case 44:
			ball.applyPosition(new float[] { ball.getX2(), ball.getY2(), values[1] });
			ball.getBoard().pushAhead(ball);
			break;
		default:
			assert false;
		}
	}
}
