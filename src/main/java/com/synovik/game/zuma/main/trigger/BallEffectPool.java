/*
 * Pool factory for ShrinkingBallEffect, where each new effect gets eight sprites from the "effort"
 * group through the owner's loader. Their order has to match the frame indexes that
 * ShrinkingBallEffect.setBall picks, with back at 0 through bomb at 7.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;

final class BallEffectPool extends Pool {
	final BallTriggerHandler owner;

	BallEffectPool(BallTriggerHandler gal) {
		owner = gal;
	}

	@Override
	protected final Object newObject() {
		ShrinkingBallEffect sbe = new ShrinkingBallEffect(owner.resources.createSprite("effort", "back"),
				owner.resources.createSprite("effort", "aim"),
				owner.resources.createSprite("effort", "slow"),
				owner.resources.createSprite("effort", "arrow"),
				owner.resources.createSprite("effort", "clear"),
				owner.resources.createSprite("effort", "light"),
				owner.resources.createSprite("effort", "pause"),
				owner.resources.createSprite("effort", "bomb"));
		return sbe;
	}
}
