/*
 * Pool factory that builds each blast effect as an AnimatedSprite from the loader's
 * BlastAnimation.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AnimatedSprite;

final class BlastAnimationPool extends Pool {
	final BallTriggerHandler owner;

	BlastAnimationPool(BallTriggerHandler gal) {
		owner = gal;
	}

	@Override
	protected final Object newObject() {
		return new AnimatedSprite(owner.resources.getAnimation("BlastAnimation"));
	}
}
