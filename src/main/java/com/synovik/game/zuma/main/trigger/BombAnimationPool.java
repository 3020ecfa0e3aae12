/*
 * Pool factory that builds each bomb effect as an AnimatedSprite from the loader's BombAnimation.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.AnimatedSprite;

final class BombAnimationPool extends Pool {
	final BallTriggerHandler owner;

	BombAnimationPool(BallTriggerHandler gal) {
		owner = gal;
	}

	@Override
	protected final Object newObject() {
		return new AnimatedSprite(owner.resources.getAnimation("BombAnimation"));
	}
}
