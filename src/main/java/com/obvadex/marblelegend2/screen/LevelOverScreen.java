/*
 * Failure overlay shown by GameScreen.failLevel. show picks between two laid-out stages, a plain
 * one and one that leaves room for a native ad, bumps the shared AD_TIMES counter, and slides
 * group-0 sprites into place. LevelOverAdListener then gives input to the chosen stage. render
 * updates only that stage and draws the level number on its batch, and clicks report back through
 * EngineListener.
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
import com.my.ui.core.tool.ScoreDisplay;
import com.my.ui.core.tool.TextAlign;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.lib.engine.EngineListener;

import java.util.ArrayList;

public final class LevelOverScreen implements Screen, SpriteClickListener {

	boolean challenge = false;
	private JsonSpriteStage overScreen;
	private JsonSpriteStage nativeOverScreen;
	private ScoreDisplay levelLabel;
	private EngineListener game;

	public LevelOverScreen(EngineListener game, GameAssetLoader atlas) {
		this.game = game;

		com.badlogic.gdx.graphics.Camera camera = CameraHolder.getInstance().getCamera();
		overScreen = new JsonSpriteStage("data/sc/lt/over_screen.lt", camera,
				atlas);
		overScreen.loadSprites();
		overScreen.setListener(this);

		nativeOverScreen = new JsonSpriteStage("data/sc/lt/over_screen2.lt",
				camera, atlas);
		nativeOverScreen.loadSprites();
		nativeOverScreen.setListener(this);

		levelLabel = atlas.getSpriteFont("Red");
		levelLabel.setAlign(TextAlign.CENTER);
		levelLabel.setPosition(380, 680);
		levelLabel.rotateDigits();
	}

	/**
	 * Rectangle passed to LoadScreen.showNad when the native-ad stage is chosen.
	 */
	int adWidth = 480;
	int adHeight = 270;
	int adX = 120;
	int adY = 75;

	@Override
	public void show() {
		nativeAdShown = false;
		GameContext.sound.play(24);
		// AD_TIMES is shared with the pass screen. At 2 it brings the rate prompt instead of a
		// native ad, and the tween listeners reset it to 0.
		ZFQGamePassScreen.AD_TIMES++;

		// ani show
		overlay = overScreen;
		if (ZFQGamePassScreen.AD_TIMES == 2) {
			// Rate us
			GameServices.resolver.showRate();
		} else {
			if (GameServices.resolver.isNativeAd()) {
				nativeAdShown = true;
				LoadScreen.showNad(adWidth, adHeight, adX, adY);
				overlay = nativeOverScreen;
			}
		}

		// This check can still switch to the native stage on the rate path, but it does not call
		// showNad itself.
		if (GameServices.resolver.isNativeAd()
				&& GameServices.resolver.getNativeWithNgs()) {
			nativeAdShown = true;
			overlay = nativeOverScreen;
		}

		ArrayList<UiSprite> sprites = overlay.getSpritesInGroup(0);
		animationDone = false;
		Timeline line = Timeline.createSequence();
		line.beginParallel();
		// Sprites start 600 right of, or 100 left of, their final x: a final x of 240 starts at
		// 840 or at 140. Each tween then moves it back over 0.8 s.
		int offset = nativeAdShown ? -100 : 600;
		for (UiSprite sprite : sprites) {
			float finalX = sprite.getShouldX();
			line.push(Tween.to(sprite, 3, 0.80f).target(finalX, sprite.getY())
					.ease(aurelienribon.tweenengine.equations.Back.OUT));
			sprite.setX(finalX + offset);
		}
		line.end();
		line.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new LevelOverAdListener(this));

		overlay.getTweenManager().add(line);
	}

	@Override
	public void render(float delta) {
		// Only the stage chosen by show is updated; the batch is begun and ended with the level label
		// drawn between.
		if (nativeAdShown) {
			nativeOverScreen.update(delta);
			nativeOverScreen.getBatch().begin();
			levelLabel.draw(nativeOverScreen.getBatch());
			nativeOverScreen.getBatch().end();
		} else {
			overScreen.update(delta);
			overScreen.getBatch().begin();
			levelLabel.draw(overScreen.getBatch());
			overScreen.getBatch().end();
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		overScreen.clear();
		nativeOverScreen.clear();
	}

	/**
	 * Cleared by show and set by LevelOverAdListener once the slide-in completes.
	 */
	boolean animationDone = false;
	boolean nativeAdShown = false;
	JsonSpriteStage overlay;

	@Override
	public void clickedJsonSprite(UiSprite sprite) {
		// "next1" only plays the click sound and hides the native ad.
		if (sprite.getName().equals("back")) {
			GameServices.resolver.nativeAdHide();
			if (challenge) {
				game.returnTo("re_challenge");
			} else {
				game.returnTo("re_menu");
			}
			GameContext.sound.play(18);
		} else if (sprite.getName().equals("restart1")) {
			game.restartLevel();
			GameContext.sound.play(18);
			GameServices.resolver.nativeAdHide();
		} else if (sprite.getName().equals("next1")) {
			GameContext.sound.play(18);
			GameServices.resolver.nativeAdHide();
		}
	}

	/**
	 * One-digit levels sit 20 lower and longer levels 10 lower: level 7 goes to y 660 and level 12
	 * to y 670.
	 */
	public void setLevel(int level) {
		levelLabel.setValueWithFlag(level, false);

		if (level < 10) {
			levelLabel.setPosition(380, 680 - 20);
		} else {
			levelLabel.setPosition(380, 680 - 10);
		}
	}
}
