/*
 * Load overlay entered through showProgressScreen. Its stage slides in, then ProgressDoneListener
 * gives it input and sets introDone, after which render also updates and draws the loading bar.
 * When the bar completes, ProgressCancelListener reports failure, as does the "bbb" button, while
 * "free" calls appLoadFinish.
 */
package com.obvadex.marblelegend2.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Screen;
import com.my.ui.core.tool.CameraHolder;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.JsonSpriteStage;
import com.my.ui.core.tool.ProgressBar;
import com.my.ui.core.tool.ProgressMode;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.UiSprite;
import com.synovik.game.zuma.lib.engine.EngineListener;

public final class LoadProgressScreen implements Screen, SpriteClickListener {

	JsonSpriteStage ui;
	/**
	 * Gates the progress bar in render; it is set only by ProgressDoneListener and cleared by
	 * show, clicks and bar completion.
	 */
	boolean introDone = false;
	EngineListener game;

	public LoadProgressScreen(EngineListener game, GameAssetLoader atlas) {
		this.game = game;

		com.badlogic.gdx.graphics.Camera camera = CameraHolder.getInstance().getCamera();
		ui = new JsonSpriteStage("data/sc/lt/back_screen.lt", camera, atlas);
		ui.loadSprites();
		ui.setListener(this);

		// Progress bar
		progressBar = new ProgressBar(atlas.createSprite("PauseScreen", "jindu2"),
				atlas.createSprite("PauseScreen", "jindu1"));
		progressBar.setLayout(-25, 419, -12, 12, 0, 0);
		progressBar.setup();
		progressBar.setListener(new ProgressCancelListener(this));
	}

	private ProgressBar progressBar;

	@Override
	public void render(float delta) {
		ui.update(delta);
		if (introDone) {
			progressBar.update(delta);
			ui.getBatch().begin();
			progressBar.draw(ui.getBatch());
			ui.getBatch().end();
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
		ui.clear();
	}

	@Override
	public void clickedJsonSprite(UiSprite sprite) {
		if (sprite.getName().equals("free")) {
			introDone = false;
			GameServices.resolver.appLoadFinish();
			GameContext.sound.play(1);
		} else if (sprite.getName().equals("bbb")) {
			introDone = false;
			game.onLevelFailed();
			GameContext.sound.play(18);
		}
	}

	@Override
	public void show() {
		// Each show restarts the bar with a maximum of 333, paused, sped up and in loading mode.
		progressBar.setMaxValue(333);
		progressBar.pause();
		progressBar.speedUp();
		progressBar.setMode(ProgressMode.LOADING);

		introDone = false;

		// ani
		Timeline line = Timeline.createSequence();
		line.beginParallel();
		for (UiSprite sprite : ui.getSpritesInGroup(0)) {
			float finalX = sprite.getShouldX();
			line.push(Tween.to(sprite, 3, 0.80f).target(finalX, sprite.getY())
					.ease(aurelienribon.tweenengine.equations.Back.OUT));
			// Each group-0 sprite starts 600 right of its final x and tweens back in 0.8 s.
			sprite.setX(finalX + 600);
		}
		line.end();
		ui.getTweenManager().add(line.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new ProgressDoneListener(this)));
	}
}
