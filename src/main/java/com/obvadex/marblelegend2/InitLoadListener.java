/*
 * Runs when the first load finishes. It builds the begin, mode and level screens from the primary
 * assets, links them into a forward and back chain and shows the begin screen. It then starts menu
 * music and removes any native ad placed during loading.
 */
package com.obvadex.marblelegend2;

import com.obvadex.marblelegend2.screen.BeginScreen;
import com.obvadex.marblelegend2.screen.LevelScreen;
import com.obvadex.marblelegend2.screen.ModeScreen;
import com.my.ui.core.tool.Callback;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.ScreenLoader;
import com.my.ui.core.tool.SoundPlayer;

final class InitLoadListener implements Callback {

	final LoadScreen loadScreen;

	InitLoadListener(LoadScreen screen) {
		this.loadScreen = screen;
	}

	@Override
	public final void onResult(ScreenLoader loada) {
		BeginScreen begin = new BeginScreen(GameContext.primary);
		ModeScreen mode = new ModeScreen(GameContext.primary);
		LevelScreen level = new LevelScreen(GameContext.primary);
		// Each screen is created before it is linked or shown.
		begin.onCreate();
		mode.onCreate();
		level.onCreate();
		loada.addScreen(begin);
		begin.nextScreen = mode;
		mode.nextScreen = level;
		level.prevScreen = mode;
		mode.prevScreen = begin;
		GameServices.ui.setScreen(begin);
		// Set before playMusic, so the first track plays at 0.7.
		SoundPlayer.musicVolume = .7f;
		GameContext.sound.playMusic(1);
		GameServices.resolver.nativeAdHide();
	}

}
