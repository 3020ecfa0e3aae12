/*
 * Pause overlay shown by GameScreen.pause. Each show counts itself, picks the plain stage or the
 * native-ad stage, and slides the group-1 sprites in; PauseMenuAdListener then routes input to
 * that stage and resets the count from 3. render only updates the chosen stage. Clicks map to
 * continueGame, restartLevel or returnTo on the game.
 */
package com.obvadex.marblelegend2.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Screen;
import com.obvadex.marblelegend2.LoadScreen;
import com.my.ui.core.tool.CameraHolder;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.JsonSpriteStage;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.lib.engine.EngineListener;

import java.util.ArrayList;

public final class PauseMenuScreen implements Screen, SpriteClickListener {

	private EngineListener game;
	boolean challenge = false;
	int adCounter = 0;
	private JsonSpriteStage pauseScreen;
	private JsonSpriteStage nativePauseScreen;
	private boolean nativeAdShown = false;
	JsonSpriteStage overlay;
	private com.badlogic.gdx.graphics.Camera camera;
	/**
	 * Incremented by each show and reset to 0 by PauseMenuAdListener once it reaches 3.
	 */
	int showCount = 0;

	/**
	 * Rectangle passed to LoadScreen.showNad for the native-ad stage.
	 */
	int adWidth = 529;
	int adHeight = 290;
	int adX = 123;
	int adY = 89;

	public PauseMenuScreen(EngineListener game, final GameAssetLoader atlas) {
		this.game = game;

		camera = CameraHolder.getInstance().getCamera();
		pauseScreen = new JsonSpriteStage("data/sc/lt/pause_screen.lt", camera,
				atlas);
		pauseScreen.loadSprites();
		pauseScreen.setListener(this);

		nativePauseScreen = new JsonSpriteStage("data/sc/lt/pause_screen2.lt",
				camera, atlas);
		nativePauseScreen.loadSprites();
		nativePauseScreen.setListener(this);
	}

	@Override
	public void show() {
		nativeAdShown = false;
		showCount++;
		overlay = pauseScreen;

		// From the third showing the rate prompt appears, and the native stage is used only if
		// getNativeWithNgs is also true.
		if (showCount >= 3) {
			GameServices.resolver.showRate();
			if (GameServices.resolver.isNativeAd()
					&& GameServices.resolver.getNativeWithNgs()) {
				nativeAdShown = true;
				overlay = nativePauseScreen;
				LoadScreen.showNad(adWidth, adHeight, adX, adY);
			}
		} else {
			if (GameServices.resolver.isNativeAd()) {
				nativeAdShown = true;
				overlay = nativePauseScreen;
				LoadScreen.showNad(adWidth, adHeight, adX, adY);
			}
		}

		ArrayList<UiSprite> sprites = overlay.getSpritesInGroup(1);
		// createParallel() is used rather than createSequence(), which the other overlays use; the tweens are added to
		// this one timeline.
		Timeline line = Timeline.createParallel();
		// Sprites start 600 right of, or 100 left of, their final x: a final x of 300 starts at
		// 900 or at 200.
		int offset = nativeAdShown ? -100 : 600;
		for (UiSprite sprite : sprites) {
			float finalX = sprite.getShouldX();
			line.push(Tween.to(sprite, 3, 0.80f).target(finalX, sprite.getY())
					.ease(aurelienribon.tweenengine.equations.Back.OUT));
			sprite.setX(finalX + offset);
		}
		overlay.getTweenManager().add(line);

		line.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new PauseMenuAdListener(this));
	}

	@Override
	public void render(float delta) {
		if (nativeAdShown) {
			nativePauseScreen.update(delta);
		} else {
			pauseScreen.update(delta);
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		pauseScreen.clear();
		nativePauseScreen.clear();
	}

	@Override
	public void clickedJsonSprite(UiSprite sprite) {
		if (sprite.getName().equals("resume")) {
			game.continueGame();
			GameContext.sound.play(18);
			GameServices.resolver.nativeAdHide();
		} else if (sprite.getName().equals("restart")) {
			game.restartLevel();
			GameContext.sound.play(18);
			GameServices.resolver.nativeAdHide();
		} else if (sprite.getName().equals("menu")) {
			GameServices.resolver.nativeAdHide();
			// challenge is copied in by GameScreen.setScreens and picks which menu to return to.
			if (challenge) {
				game.returnTo("re_challenge");
			} else {
				game.returnTo("re_menu");
			}
			GameContext.sound.play(18);
		}
	}
}
