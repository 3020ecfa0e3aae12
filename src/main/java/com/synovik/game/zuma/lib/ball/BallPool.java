/*
 * Pool that always creates balls of the one colour type it was given.
 */
package com.synovik.game.zuma.lib.ball;

import com.badlogic.gdx.utils.Pool;

public final class BallPool extends Pool {
	private int ballType = 0;

	@Override
	protected final Object newObject() {
		return new Ball(ballType);
	}

	public BallPool(int type) {
		this.ballType = type;
	}
}
