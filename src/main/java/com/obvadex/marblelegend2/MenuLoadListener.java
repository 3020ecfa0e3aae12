/*
 * Runs when the menu load finishes. It builds and links the same begin, mode and level chain as
 * the first load, but opens straight on the level screen. It then restarts menu music and removes
 * the native ad.
 */
package com.obvadex.marblelegend2;

import com.obvadex.marblelegend2.screen.BeginScreen;
import com.obvadex.marblelegend2.screen.LevelScreen;
import com.obvadex.marblelegend2.screen.ModeScreen;
import com.my.ui.core.tool.Callback;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.ScreenLoader;

final class MenuLoadListener implements Callback {

	final LoadScreen loadScreen;
	MenuLoadListener(LoadScreen screen) {
		this.loadScreen = screen;
	}

	@Override
	public final void onResult(ScreenLoader loada) {
		BeginScreen begin = new BeginScreen(GameContext.primary);
		ModeScreen mode = new ModeScreen(GameContext.primary);
		LevelScreen level = new LevelScreen(GameContext.primary);
		begin.onCreate();
		mode.onCreate();
		level.onCreate();

		begin.nextScreen = mode;
		mode.nextScreen = level;

		level.prevScreen = mode;
		mode.prevScreen = begin;
		// Begin is added to the loader while level is the screen shown.
		loada.addScreen(begin);
		GameServices.ui.setScreen(level);
		GameContext.sound.playMusic(1);
		GameServices.resolver.nativeAdHide();

	}

}
