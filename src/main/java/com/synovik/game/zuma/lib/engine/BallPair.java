package com.synovik.game.zuma.lib.engine;

import com.synovik.game.zuma.lib.ball.Ball;

/**
 * A gap being closed: second, the first ball of the segment ahead, falls back until it touches
 * first. combo is the chain step a match made on joining counts as.
 */
final class BallPair {
	BallChainEngine engine;
	Ball first;
	Ball second;
	int combo;
	boolean active = true;

	BallPair(BallChainEngine engine, Ball first, Ball second, int combo) {
		this.engine = engine;
		this.first = first;
		this.second = second;
		this.combo = combo;
	}

	/**
	 * Balls of one colour, or a rainbow ball, pull the joined segment on back; a gap the breaker
	 * split between other colours only closes.
	 */
	boolean canPull() {
		// A wild ball on either side is enough, so a rainbow ball pulls on whatever colour it
		// meets.
		return first.getType() == second.getType() || first.isWild() || second.isWild();
	}
}
