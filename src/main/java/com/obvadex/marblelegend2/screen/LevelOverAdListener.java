/*
 * Runs when the level-over overlay's slide-in completes: marks it done, gives input to the chosen
 * stage, requests an ad, and when AD_TIMES is 2 requests a cp ad and resets the counter.
 */
package com.obvadex.marblelegend2.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.my.ui.core.tool.GameServices;

final class LevelOverAdListener implements TweenCallback {
	final LevelOverScreen screen;

	LevelOverAdListener(LevelOverScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		screen.animationDone = true;
		com.badlogic.gdx.Gdx.input.setInputProcessor(screen.overlay);

		GameServices.resolver.showAd();
		if (ZFQGamePassScreen.AD_TIMES == 2) {
			// Request show cpad
			GameServices.resolver.showCpAd(1);
			ZFQGamePassScreen.AD_TIMES = 0;
		}
	}
}
