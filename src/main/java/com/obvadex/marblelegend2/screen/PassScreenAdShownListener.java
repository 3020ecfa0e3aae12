/*
 * Like PassScreenAdListener, but it routes input and requests ads only when showad is set;
 * aniFinish is set in every case, so completion is recorded either way.
 */
package com.obvadex.marblelegend2.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.my.ui.core.tool.GameServices;

final class PassScreenAdShownListener implements TweenCallback {
	final ZFQGamePassScreen screen;

	PassScreenAdShownListener(ZFQGamePassScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		if (screen.showad) {
			com.badlogic.gdx.Gdx.input.setInputProcessor(screen.currentLayout);
			GameServices.resolver.showAd();
			if (ZFQGamePassScreen.AD_TIMES == 2) {
				// Request show cpad
				GameServices.resolver.showCpAd(1);
				ZFQGamePassScreen.AD_TIMES = 0;
			}
		}
		screen.aniFinish = true;
	}
}
