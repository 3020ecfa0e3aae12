package com.synovik.game.zuma.lib.ball;

import com.badlogic.gdx.utils.ay;

/**
 * Pool that creates balls of a single fixed type, given at construction.
 */
public final class BallPool extends ay {
	private int ballType = 0;

	@Override
	protected final Object a() {
		return new Ball(ballType);
	}

	public BallPool(int type) {
		this.ballType = type;
	}
}
