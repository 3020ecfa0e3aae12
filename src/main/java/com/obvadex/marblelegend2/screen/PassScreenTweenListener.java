/*
 * Tween callback for the pass screen that plays one fixed sound through the shared game sound
 * player whenever it fires.
 */
package com.obvadex.marblelegend2.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.my.ui.core.tool.GameContext;

final class PassScreenTweenListener implements TweenCallback {
	final ZFQGamePassScreen screen;

	PassScreenTweenListener(ZFQGamePassScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		GameContext.sound.play(23);
	}
}
