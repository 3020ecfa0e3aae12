/*
 * Runs when a pass-screen timeline completes: gives input to the current layout, requests an ad,
 * and when AD_TIMES reads 2 requests a cp ad and resets it to 0.
 */
package com.obvadex.marblelegend2.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.my.ui.core.tool.GameServices;

final class PassScreenAdListener implements TweenCallback {
	final ZFQGamePassScreen screen;

	PassScreenAdListener(ZFQGamePassScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		com.badlogic.gdx.Gdx.input.setInputProcessor(screen.currentLayout);
		GameServices.resolver.showAd();
		if (ZFQGamePassScreen.AD_TIMES == 2) {
			// Request show cpad
			GameServices.resolver.showCpAd(1);
			ZFQGamePassScreen.AD_TIMES = 0;
		}
	}
}
