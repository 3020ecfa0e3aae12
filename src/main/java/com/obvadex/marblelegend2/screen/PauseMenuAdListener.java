package com.obvadex.marblelegend2.screen;

import aurelienribon.tweenengine.a;
import aurelienribon.tweenengine.m;
import com.my.ui.core.tool.GameServices;

final class PauseMenuAdListener implements m {
	final PauseMenuScreen screen;

	PauseMenuAdListener(PauseMenuScreen screen) {
		this.screen = screen;
	}

	@Override
	public void a(int type, a<?> source) {
		com.badlogic.gdx.i.d.a(screen.overlay);
		// Request show ad
		GameServices.resolver.showAd();
		
		// Matches the threshold in PauseMenuScreen.show; resetting restarts the three-show cycle.
		if (screen.showCount >= 3) {
			GameServices.resolver.showCpAd(1);
			screen.showCount = 0;
		}
	}
}
