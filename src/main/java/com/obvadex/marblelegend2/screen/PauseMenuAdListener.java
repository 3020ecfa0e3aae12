/*
 * Runs when the pause overlay's slide-in finishes: gives input to the chosen stage, requests an
 * ad, and once showCount reaches 3 requests a cp ad and resets the count.
 */
package com.obvadex.marblelegend2.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.my.ui.core.tool.GameServices;

final class PauseMenuAdListener implements TweenCallback {
	final PauseMenuScreen screen;

	PauseMenuAdListener(PauseMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		com.badlogic.gdx.Gdx.input.setInputProcessor(screen.overlay);
		// Request show ad
		GameServices.resolver.showAd();
		
		if (screen.showCount >= 3) {
			GameServices.resolver.showCpAd(1);
			screen.showCount = 0;
		}
	}
}
