package com.obvadex.marblelegend2.screen;

import aurelienribon.tweenengine.a;
import aurelienribon.tweenengine.m;
import com.my.ui.core.tool.GameContext;

/**
 * Plays a sound when its tween finishes; it has no other effect.
 */
final class PassScreenTweenListener implements m {
	final ZFQGamePassScreen screen;

	PassScreenTweenListener(ZFQGamePassScreen screen) {
		this.screen = screen;
	}

	@Override
	public void a(int type, a<?> source) {
		// Holds the screen reference but does not use it.
		GameContext.sound.play(23);
	}
}
