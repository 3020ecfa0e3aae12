/*
 * Runs one level of the marble chain game and the overlays drawn on top of it. The constructor
 * builds the camera, six layer batches, the HUD and the progress bar, then calls loadLevel, which
 * creates the Level, the frog shooter and one BallChainEngine per track path, all sharing
 * gameEngine. While state is PLAYING, render advances the frog, gameEngine and every chain, then
 * draws chains, map, frog, HUD, tweens and finally the overlay that matches state. A FAILED or
 * PASSED event switches state and shows an overlay, and the overlays call back through the
 * EngineListener methods. setScreens must run before any overlay is shown or disposed, because the
 * overlay fields are assigned only there.
 */
package com.obvadex.marblelegend2.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.obvadex.marblelegend2.MarbleLegend2;
import com.my.ui.core.tool.UiSprite;
import com.my.ui.core.tool.GameData;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.ScoreDisplay;
import com.my.ui.core.tool.TextAlign;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.ProgressBar;
import com.my.ui.core.tool.ProgressMode;
import com.my.ui.core.tool.TweenGroup;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.BallChainEngine;
import com.synovik.game.zuma.lib.engine.EngineEvent;
import com.synovik.game.zuma.lib.engine.EngineListener;
import com.synovik.game.zuma.lib.engine.GameState;
import com.synovik.game.zuma.lib.engine.TrackPath;
import com.synovik.game.zuma.lib.frog.FrogShooter;
import com.synovik.game.zuma.lib.level.Level;
import com.synovik.game.zuma.lib.map.GameMap;
import com.synovik.game.zuma.lib.sound.SoundPlayer;
import com.synovik.game.zuma.main.score.Score;
import com.synovik.game.zuma.main.trigger.BallTriggerHandler;

import java.util.ArrayList;

public final class GameScreen implements Screen, EngineListener {

	/**
	 * Replaced on each loadLevel; it supplies the frog, the rails, the ball queues and the target
	 * count.
	 */
	private Level levelManager;
	private ZFQGamePassScreen passScreen;
	private LoadProgressScreen progressScreen;
	private LevelOverScreen overScreen;
	/**
	 * One batch per render layer, filled by the chain engines' draw for layers 0 to 5.
	 */
	private SpriteBatch[] renderBuffers = new SpriteBatch[6];

	/** State logic */
	GameState gameEngine = new GameState();
	FrogShooter frogs;
	PauseMenuScreen pauseScreen;
	/**
	 * Holds a ScreenState constant; it decides whether game logic advances and which overlay
	 * render draws last.
	 */
	int state = ScreenState.PLAYING;

	/**
	 * Sum of the total counts of every chain's ball queue for the current level; outside challenge
	 * mode it is the progress bar's maximum.
	 */
	private int levelBallScore = 0;
	/**
	 * Stage of the level the screen was built with; nextLevel compares against it to decide
	 * whether the next level can be loaded in place.
	 */
	private int levelTarget = 0;
	/** Target value shown in challenge mode. */
	float targetScore = 10;
	/**
	 * Rebuilt on each playing frame as the sum of the queues' progress counts, then pushed into
	 * the progress bar.
	 */
	private int frameScore = 0;
	boolean finished = false;
	/**
	 * Added to the multiplexer before the map's UI scene, so it is offered each input event first.
	 */
	private final InputProcessor touchListener = new BoardInputHandler(this);

	private ResultListener levelCallback;
	private int startLevel;
	private int playerCount;
	private String mode;
	private GameAssetLoader uiAtlas;

	/** Framework object */
	com.badlogic.gdx.graphics.OrthographicCamera camera;
	private InputMultiplexer inputMux;
	private GameAssetLoader uiResources;
	private ScoreDisplay stageScore;
	private ScoreDisplay levelScore;
	private ScoreDisplay targetLabel;
	private SpriteBatch batch;
	private boolean challenge;
	private ProgressBar progressBar;
	UiSprite pauseButton;
	private SoundPlayer sound;
	BallTriggerHandler trigger;

	private int currentLevel;

	public GameScreen(ResultListener listener, GameAssetLoader resources,
			GameAssetLoader atlas, int zonesLoad, int playerCount, String mode) {
		levelCallback = listener;
		// Lower bound for in-place loading; nextLevel hands off once currentLevel reaches
		// startLevel + LOAD_SIZE.
		startLevel = zonesLoad;
		this.playerCount = playerCount;
		this.mode = mode;
		uiAtlas = atlas;

		/** Camera */
		camera = new com.badlogic.gdx.graphics.OrthographicCamera(GameData.designWidth, GameData.designHeight);
		camera.position.set(GameData.designWidth / 2.0F, GameData.designHeight / 2.0F, 0.0F);
		camera.update();

		// Get the corresponding level target
		levelTarget = Level.stageOf(zonesLoad);
		// The projection is set once from the camera, which never moves afterwards.
		for (int i = 0; i < renderBuffers.length; i++) {
			renderBuffers[i] = new SpriteBatch(200);
			renderBuffers[i].setProjectionMatrix(camera.combined);
		}

		inputMux = new InputMultiplexer();

		uiResources = resources;

		stageScore = atlas.getSpriteFont("StageScore");
		levelScore = atlas.getSpriteFont("StageScore");
		targetLabel = atlas.getSpriteFont("StageScore");
		stageScore.rotateDigits();
		levelScore.rotateDigits();
		targetLabel.rotateDigits();

		batch = new SpriteBatch(100);

		// mode must be non-null here, because equals is called on it.
		challenge = mode.equals("challenge");
		if (challenge) {
			ScoreDisplay timeLabel = atlas.getSpriteFont("TimeScore");
			ScoreDisplay timeValue = atlas.getSpriteFont("TimeScore");
			timeLabel.rotateDigits();
			timeLabel.setAlign(TextAlign.CENTER);
			timeLabel.setLabelSprite(atlas.createSprite("effort", "colon"), TextAlign.CENTER);
			timeValue.rotateDigits();
			timeValue.setAlign(TextAlign.CENTER);

			// Only challenge mode gives the bar time displays and a ScoreGateAction listener.
			progressBar = new ProgressBar(
					uiResources.createSprite("stage", "progress1"),
					uiResources.createSprite("stage", "progress2"), timeValue,
					timeLabel);
			progressBar.setListener(new ScoreGateAction(this));
		} else {
			progressBar = new ProgressBar(
					uiResources.createSprite("stage", "progress1"),
					uiResources.createSprite("stage", "progress2"));
		}
		progressBar.setup();
		progressBar.setLayout(343, 390, 37, 24, 121, 45);

		pauseButton = new UiSprite(uiResources.createSprite("stage", "pause1"));
		UiSprite pauseClick = new UiSprite(uiResources.createSprite("stage",
				"pause1"));
		pauseButton.setClickSprite(pauseClick);
		pauseButton.setPosition(430, 735);
		pauseClick.setPosition(430, 735);

		sound = new SoundEffectPlayer();

		trigger = new BallTriggerHandler(atlas);

		currentLevel = zonesLoad;
		// Must come before the UI scene is added to inputMux, because ballMap is first created
		// inside loadLevel.
		loadLevel(zonesLoad);

		Ball.sound = sound;

		inputMux.addProcessor(touchListener);
		inputMux.addProcessor(ballMap.getUiScene());

		levelScore.setPosition(455, 180);
		levelScore.setLabelSprite(uiResources.createSprite("stage", "score"),
				TextAlign.CENTER);

		stageScore.setPosition(455, 590);
		stageScore.setLabelSprite(uiResources.createSprite("stage", "lv"),
				TextAlign.CENTER);

		targetLabel.setPosition(455, 620);
		targetLabel.setLabelSprite(
				uiResources.createSprite("stage", "target"),
				TextAlign.CENTER);
	}

	/**
	 * Rebuilds all per-level objects for level lv. gameEngine.clear runs before the new chains are
	 * added, so chains from a previous level do not remain. ballMap is null on the first call from
	 * the constructor, so dispose runs only on a reload. Each queue is sized by path length over
	 * 36: a path 730 long gets (int) 20.27 = 20.
	 */
	private void loadLevel(int lv) {
		levelManager = new Level(lv);

		stageScore.setValueWithFlag(levelManager.getLevelNumber(), false);

		frogs = levelManager.createFrog();
		frogs.setCamera(camera);
		frogs.loadAssets(uiAtlas);
		frogs.setEngine(gameEngine);
		frogs.setSound(sound);
		gameEngine.clear();

		ArrayList<TrackPath> chains = levelManager.loadRails();

		// Create ball map
		if (ballMap != null) {
			ballMap.dispose();
		}
		ballMap = new GameMap(this, uiResources, levelManager.getLayoutPath());

		levelBallScore = 0;
		boolean challenge = mode.equals("challenge");
		for (final TrackPath propath : chains) {
			// Every path is told how many paths the level has.
			propath.setPathCount(chains.size());

			BallChainEngine logic = new BallChainEngine(propath, frogs, sound,
					trigger, gameEngine, levelManager.createBallQueue(playerCount,
							lv, chains.size(), (int) (propath.getLength() / 36.0F)),
					uiResources.createSprite("stage", "intostar"));
			logic.setListener(this);
			gameEngine.addChain(logic);

			levelBallScore += logic.getBallQueue().getTotalCount();
			ballMap.addPath(propath);
		}

		// Start background sound
		sound.startMusic();

		// Reset score
		Score.reset();

		// Reset all animations
		TweenGroup.getInstance().reset();

		// Auto fire
		frogs.startAutoMove();

		// Runs after the loop, because the non-challenge bar maximum needs the finished
		// levelBallScore.
		updateHud(challenge);
	}

	/**
	 * In challenge mode the bar is cleared and paused, and the target comes from computeBallCount,
	 * truncated for the label. Otherwise the bar's maximum is the level's total ball count. Both
	 * modes end in HUD mode.
	 */
	private void updateHud(boolean challenge) {
		if (challenge) {
			progressBar.clear();
			progressBar.pause();
			targetScore = levelManager.computeBallCount();
			targetLabel.setValueWithFlag((int) targetScore, false);
		} else {
			progressBar.setMaxValue(levelBallScore);
		}
		progressBar.setMode(ProgressMode.HUD);
	}

	/**
	 * Also copies the challenge flag into the over and pause screens, so that their back and menu
	 * buttons choose the right menu.
	 */
	public void setScreens(LoadProgressScreen subScreen, LevelOverScreen over,
			PauseMenuScreen pause, ZFQGamePassScreen pass) {
		overScreen = over;
		progressScreen = subScreen;
		pauseScreen = pause;
		passScreen = pass;
		overScreen.challenge = challenge;
		pauseScreen.challenge = challenge;
	}

	private GameMap ballMap;

	@Override
	public void render(float delta) {
		ArrayList<BallChainEngine> logics = gameEngine.getChains();
		if (state == ScreenState.PLAYING) {
			progressBar.update(delta);

			frogs.update(delta);
			gameEngine.update(delta);
			frameScore = 0;
			// For example, two chains with progress counts 12 and 30 set the bar to 42.
			for (int i = 0; i < logics.size(); i++) {
				logics.get(i).update(delta);
				frameScore += logics.get(i).getBallQueue().getProgressCount();
			}
			progressBar.setValue(frameScore);

			TweenGroup.update(delta);

			levelScore.setScore(Score.getScore());

			// The end overlay waits until TweenGroup reports that every tween has finished, so
			// running animations complete first. failLevel and finishLevel then leave PLAYING, so
			// this block stops running.
			if (gameEngine.getEvent() == EngineEvent.FAILED) {
				if (TweenGroup.isFinished() && state != ScreenState.OVER) {
					failLevel();
				}
			}
			if (gameEngine.getEvent() == EngineEvent.PASSED) {
				if (TweenGroup.isFinished() && state != ScreenState.PASSED) {
					finishLevel();
				}
			}
		}

		batch.setProjectionMatrix(camera.combined);

		/**
		 * Two passes over the six render layers; the map background is drawn
		 * between them.
		 */
		ballMap.update(delta);

		// Layers 0 to 5 are drawn in order, with each batch begun and ended per layer. This
		// happens first for depth 1, then the map background, then depth 2 over it.
		for (int depth = 1; depth <= 2; depth++) {
			for (int level = 0; level < 6; level++) {
				renderBuffers[level].begin();
				int size = logics.size();
				for (int j = 0; j < size; j++) {
					logics.get(j).draw(renderBuffers[level], depth, level,
							delta);
				}
				renderBuffers[level].end();
			}
			if (depth == 1) {
				ballMap.renderBackground();
			}
		}

		// Foreground of a level
		ballMap.renderForeground();
		// The frog draws with the layer batches after they have all been ended.
		frogs.draw(renderBuffers, delta);

		// The HUD uses the map's camera, while the tweens below switch back to the game camera.
		batch.setProjectionMatrix(ballMap.getCamera().combined);

		batch.begin();
		batch.enableBlending();
		progressBar.draw(batch);
		pauseButton.draw(batch);

		if (challenge) {
			targetLabel.draw(batch);
		} else {
			stageScore.draw(batch);
		}
		levelScore.draw(batch);
		batch.end();

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		TweenGroup.draw(batch);
		batch.end();

		// When not PLAYING, the overlay is drawn over the frozen game frame.
		if (state == ScreenState.PAUSED) {
			pauseScreen.render(delta);
		} else if (state == ScreenState.OVER) {
			overScreen.render(delta);
		} else if (state == ScreenState.PROGRESS) {
			progressScreen.render(delta);
		} else if (state == ScreenState.PASSED) {
			passScreen.render(delta);
		}
	}

	/**
	 * state is set to OVER first so the event check does not fire again. The reported id has the
	 * form "M<mapId>_L<level>": map 3, level 7 gives "M3_L7".
	 */
	private void failLevel() {
		state = ScreenState.OVER;
		overScreen.setLevel(currentLevel);
		GameServices.resolver.failLevel("M"
				+ GameContext.loop.getMapId() + "_L"
				+ currentLevel);
		overScreen.show();
	}

	/**
	 * Same flow as failLevel, and it also gives the pass screen the target from computeBallCount.
	 */
	public void finishLevel() {
		state = ScreenState.PASSED;
		passScreen.setLevel(currentLevel);
		GameServices.resolver.finishLevel("M"
				+ GameContext.loop.getMapId() + "_L"
				+ currentLevel);
		passScreen.setTargetScore(levelManager.computeBallCount());
		passScreen.show();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// Reinstalls the game multiplexer, because the overlays' tween callbacks take over the
		// input processor.
		com.badlogic.gdx.Gdx.input.setInputProcessor(inputMux);
		GameServices.resolver.hidePause();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
		// Only a PLAYING game is paused, so a system pause during an overlay leaves that overlay
		// in place.
		if (state == ScreenState.PLAYING) {
			state = ScreenState.PAUSED;
			pauseScreen.show();
		}
	}

	public void pauseGame() {
		pause();
	}

	public void resumeGame() {
		state = ScreenState.PLAYING;
		// Marks the engine RESUMED and takes input back from the overlay.
		gameEngine.setEvent(EngineEvent.RESUMED);
		com.badlogic.gdx.Gdx.input.setInputProcessor(inputMux);
	}

	@Override
	public void showProgressScreen() {
		state = ScreenState.PROGRESS;
		progressScreen.show();
	}

	@Override
	public void onLevelFailed() {
		// Reached from the load overlay, both from its "bbb" button and when its progress bar
		// completes.
		failLevel();
	}

	@Override
	public void resume() {
		GameContext.sound.resumeMusic();
	}

	@Override
	public void dispose() {
		// Clear balls
		ArrayList<BallChainEngine> logics = gameEngine.getChains();
		// Each chain is restarted to clear its balls before the batches and map are released.
		for (BallChainEngine logic : logics) {
			logic.restart();
		}
		for (int i = 0; i < renderBuffers.length; i++) {
			renderBuffers[i].dispose();
		}
		ballMap.dispose();
		batch.dispose();
		overScreen.dispose();
		pauseScreen.dispose();
		passScreen.dispose();
		trigger.resetAll();
	}

	@Override
	public void continueGame() {
		state = ScreenState.PLAYING;
		show();
	}

	/**
	 * Restarts the current level in place, without building a new Level. It resets the score and
	 * each chain, rebuilds the HUD, stops all tweens, restarts music and frog movement, and marks
	 * the engine RESTARTED.
	 */
	@Override
	public void restartLevel() {
		state = ScreenState.PLAYING;
		Score.reset();
		show();
		ArrayList<BallChainEngine> engines = gameEngine.getChains();
		for (BallChainEngine logic : engines) {
			logic.restartLevel();
		}
		updateHud(mode.equals("challenge"));
		frogs.enableFiring();
		TweenGroup.stopAll();
		sound.startMusic();
		frogs.startAutoMove();
		// refresh
		gameEngine.setEvent(EngineEvent.RESTARTED);
	}

	@Override
	public void returnTo(String menuRe) {
		GameContext.sound.resumeMusic();
		levelCallback.onSelectName(menuRe);
		GameServices.resolver.hidePause();
	}

	/**
	 * Past level 24 the menu scene is shown. A level in another stage, or one that reaches
	 * startLevel + LOAD_SIZE, is handed to levelCallback. Any other level is reloaded on this
	 * screen: with startLevel 5, in-place loading ends once currentLevel reaches 5 + LOAD_SIZE.
	 */
	@Override
	public void nextLevel() {
		currentLevel++;
		if (currentLevel > 24) {
			GameServices.ui.showMenuScene();
		} else if (currentLevel <= 24) {
			if (levelTarget != Level.stageOf(currentLevel)) {
				levelCallback.onSelectIndex(currentLevel);
			} else if (currentLevel >= startLevel + MarbleLegend2.LOAD_SIZE) {
				levelCallback.onSelectIndex(currentLevel);
			} else {
				ArrayList<BallChainEngine> logics = gameEngine.getChains();
				for (BallChainEngine logic : logics) {
					logic.reset();
				}
				frogs.reset();
				// The old map's UI scene leaves the multiplexer before loadLevel replaces ballMap,
				// and the new scene is added after.
				inputMux.removeProcessor(ballMap.getUiScene());
				loadLevel(currentLevel);
				inputMux.addProcessor(ballMap.getUiScene());
				sound.startMusic();
				frogs.startAutoMove();
				state = ScreenState.PLAYING;
				show();
			}
		}
	}
}
