/*
 * Runs when a level's assets finish loading. It gives the ball class its animation loader, frames
 * and star sprites, and sets up the engine pools. Next it builds the game screen with its
 * progress, over, pause and pass screens and shows it. NavigationCallback gets the player's later
 * choices.
 */
package com.obvadex.marblelegend2;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.obvadex.marblelegend2.screen.GameScreen;
import com.obvadex.marblelegend2.screen.LevelOverScreen;
import com.obvadex.marblelegend2.screen.LoadProgressScreen;
import com.obvadex.marblelegend2.screen.PauseMenuScreen;
import com.obvadex.marblelegend2.screen.ZFQGamePassScreen;
import com.my.ui.core.tool.Callback;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.ScreenLoader;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.BallChainEngine;

final class LevelLoadListener implements Callback {
	final LoadScreen loadScreen;

	LevelLoadListener(LoadScreen screen) {
		this.loadScreen = screen;
	}

	@Override
	public final void onResult(ScreenLoader loada) {
		Ball.setAnimationLoader(GameContext.secondary);
		// Each row is replaced by the array that the loader returns, so the 120 only sizes the
		// rows that are never used.
		Sprite[][] frames = new Sprite[6][120];

		for (int i = 1; i <= 6; ++i) {
			// Ball types 1 to 6 map to rows 0 to 5.
			frames[i - 1] = GameContext.secondary.getAnimationFrames("Ball" + i);
		}

		Sprite[] stars = new Sprite[6];

		for (int i = 0; i < 6; ++i) {
			// Star sprites come from ballst/sb1 to ballst/sb6, in the same order as the ball
			// frames.
			stars[i] = GameContext.secondary.getSpriteByPath("ballst/sb" + (i + 1));
		}
		Ball.setFrames(frames, stars);
		BallChainEngine.initPools();
		// The stage number comes from the shared loader's screen id and the mode from the miniUi
		// setting "mode".
		GameScreen gameScreen = new GameScreen(new NavigationCallback(this), GameContext.secondary, GameContext.secondary, this.loadScreen.stageLoad.getScreenId(), GameContext.miniUi.getInt("mode"), "stage");
		ZFQGamePassScreen passScreen = new ZFQGamePassScreen(gameScreen, GameContext.secondary);
		LevelOverScreen overScreen = new LevelOverScreen(gameScreen, GameContext.secondary);
		PauseMenuScreen pauseScreen = new PauseMenuScreen(gameScreen, GameContext.secondary);
		gameScreen.setScreens(
				new LoadProgressScreen(gameScreen, GameContext.secondary),
				overScreen,
				pauseScreen,
				passScreen);
		GameServices.ui.setScreen(gameScreen);

		// MathUtils.random(1) returns 0 or 1, so one of two tracks is picked.
		GameContext.sound.playMusic(MathUtils.random(1));
		GameServices.resolver.nativeAdHide();
	}

}
