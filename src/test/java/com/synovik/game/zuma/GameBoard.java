package com.synovik.game.zuma;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedList;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.HeadlessGdx;
import com.my.ui.core.tool.NamedAsset;
import com.my.ui.core.tool.SoundPlayer;
import com.my.ui.core.tool.TweenGroup;
import com.my.ui.core.tool.miniui.MiniUiLayout;
import com.obvadex.marblelegend2.screen.SoundEffectPlayer;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.BallChainEngine;
import com.synovik.game.zuma.lib.engine.EngineListener;
import com.synovik.game.zuma.lib.engine.GameState;
import com.synovik.game.zuma.lib.engine.TrackPath;
import com.synovik.game.zuma.lib.frog.FrogShooter;
import com.synovik.game.zuma.lib.level.Level;
import com.synovik.game.zuma.main.score.Score;
import com.synovik.game.zuma.main.trigger.BallTriggerHandler;

/**
 * Test fixture: a level's board joined the way GameScreen.loadLevel joins it (Level -> frog,
 * rails -> BallChainEngine with the frog, SoundEffectPlayer, BallTriggerHandler and GameState),
 * on the game assets loaded as LoadScreen/LevelLoadListener load them. step() runs what
 * GameScreen.render runs while playing. It is also the chains' EngineListener.
 */
public final class GameBoard implements EngineListener {
	public static GameAssetLoader assets;
	/** What the platform answers to canRevive(): may the chain be pushed back at the hole. */
	public static boolean revive;
	private static SpriteBatch[] batches;

	public final GameState state = new GameState();
	public final Level level;
	public final FrogShooter frog;
	public final BallChainEngine engine;
	public final TrackPath track;
	public final BallTriggerHandler trigger;
	public int progressShown;

	private static MiniUiLayout config;
	private static SoundPlayer sounds;
	private static ActionResolver resolver;
	private static Sprite[][] frames;
	private static Sprite[] stars;

	/**
	 * Loads the game's config, sounds and level assets once, and (again on every call, as other
	 * tests may change them) puts them where the game looks for them.
	 */
	public static void init() {
		HeadlessGdx.start();
		// The assets load only once per JVM; the statics below keep them for every later board.
		if (assets == null) {
			config = new MiniUiLayout();
			config.loadLayout("data/config.xml", null, null);
			GameContext.miniUi = config;
			sounds = load(new SoundPlayer("load", "data/ogg/ogg.cfg"));
			assets = load(new GameAssetLoader("load", "data/game/game.load", 0, 6));
			// Boolean methods answer false except canRevive, which answers revive; all others
			// return null.
			resolver = (ActionResolver) Proxy.newProxyInstance(ActionResolver.class.getClassLoader(),
					new Class<?>[] { ActionResolver.class }, (proxy, method, args) -> {
						Class<?> type = method.getReturnType();
						return type == boolean.class ? (Object) (method.getName().equals("canRevive") && revive) : null;
					});
			// As LevelLoadListener.onResult: the ball art.
			frames = new Sprite[6][];
			stars = new Sprite[6];
			for (int i = 0; i < 6; i++) {
				frames[i] = assets.getAnimationFrames("Ball" + (i + 1));
				stars[i] = assets.getSpriteByPath("ballst/sb" + (i + 1));
			}
			batches = new SpriteBatch[6];
			for (int i = 0; i < 6; i++) {
				// One batch per ball colour, each sized for 200 sprites.
				batches[i] = new SpriteBatch(200);
			}
		}
		GameContext.miniUi = config;
		GameContext.sound = sounds;
		GameContext.secondary = assets;
		GameServices.resolver = resolver;
		Ball.setAnimationLoader(assets);
		Ball.setFrames(frames, stars);
	}

	private static <T extends NamedAsset> T load(T loader) {
		// loadStep is repeated until it reports done; only then are load() and finishLoading()
		// called.
		while (!loader.loadStep()) {
		}
		loader.load();
		loader.finishLoading();
		return loader;
	}

	/** Level lv (mode 1, difficulty 1), its first rail's chain as engine. */
	public GameBoard(int lv) {
		init();
		// revive is static, so each board starts with a revive refused.
		revive = false;
		// The ball pools are reset before the new chains borrow from them.
		BallChainEngine.initPools();
		trigger = new BallTriggerHandler(assets);
		SoundEffectPlayer sound = new SoundEffectPlayer();
		Ball.sound = sound;
		level = new Level(lv);
		frog = level.createFrog();
		OrthographicCamera camera = new OrthographicCamera(480, 800);
		camera.position.set(240, 400, 0);
		camera.update();
		frog.setCamera(camera);
		frog.loadAssets(assets);
		frog.setEngine(state);
		frog.setSound(sound);
		state.clear();
		ArrayList<TrackPath> rails = level.loadRails();
		for (TrackPath rail : rails) {
			// Every rail is told how many rails the level has, which is also passed to the ball
			// queue.
			rail.setPathCount(rails.size());
			BallChainEngine chain = new BallChainEngine(rail, frog, sound, trigger, state,
					level.createBallQueue(1, lv, rails.size(), (int) (rail.getLength() / 36.0F)),
					assets.createSprite("stage", "intostar"));
			chain.setListener(this);
			state.addChain(chain);
		}
		engine = state.getChains().get(0);
		track = rails.get(0);
		// Score and tweens are static and are cleared of what earlier boards left.
		Score.reset();
		TweenGroup.getInstance().reset();
		frog.startAutoMove();
	}

	/** One frame of GameScreen.render while playing: update, then the ball and frog draws. */
	public void step(float dt) {
		frog.update(dt);
		state.update(dt);
		for (BallChainEngine chain : state.getChains()) {
			chain.update(dt);
		}
		TweenGroup.update(dt);
		// Depth 1 is drawn before depth 2, and within each depth the six colour batches in order,
		// each holding every chain's balls of that layer.
		for (int depth = 1; depth <= 2; depth++) {
			for (int layer = 0; layer < 6; layer++) {
				batches[layer].begin();
				for (BallChainEngine chain : state.getChains()) {
					chain.draw(batches[layer], depth, layer, dt);
				}
				batches[layer].end();
			}
		}
		frog.draw(batches, dt);
	}

	public void run(float seconds) {
		// About 60 steps of 1/60 s per second asked for; float rounding may add one step.
		for (float t = 0; t < seconds; t += 1 / 60f) {
			step(1 / 60f);
		}
	}

	/** Runs the intro until the chains are in play. */
	public void start() {
		// At most 2000 frames, about 33 s of game time, for the intro to finish.
		for (int i = 0; i < 2000 && !state.isRunning(); i++) {
			step(1 / 60f);
		}
	}

	/** A private field, for state the game keeps to itself. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(owner);
		} catch (ReflectiveOperationException e) {
			// Thrown as an AssertionError so a wrong field name fails the test with its cause.
			throw new AssertionError(e);
		}
	}

	/** The chain's balls, rear first. */
	public LinkedList<Ball> balls() {
		return field(engine, "balls");
	}

	/**
	 * Replaces the chain with touching balls of the given colours, the rear one at path index
	 * from, and lets no more balls come.
	 */
	public LinkedList<Ball> setChain(int from, int... colors) {
		LinkedList<Ball> balls = balls();
		// Old balls go back to the pool before the list is emptied.
		BallChainEngine.recycleBalls(balls.iterator());
		balls.clear();
		for (int i = 0; i < colors.length; i++) {
			Ball ball = BallChainEngine.borrowBall(colors[i]);
			// Each ball sits Ball.SPACING path points after the one behind it, so the balls touch.
			ball.setPathIndex(from + i * (int) Ball.SPACING);
			ball.updateFromPath(track.getPoint(ball.getPathIndex()));
			balls.add(ball);
		}
		// Marking the queue as fully spawned stops new balls from entering.
		engine.getBallQueue().setSpawned(engine.getBallQueue().getTotalCount());
		return balls;
	}

	/** Adds touching balls of the given colours ahead of the chain's front ball. */
	public LinkedList<Ball> append(int... colors) {
		LinkedList<Ball> balls = balls();
		for (int color : colors) {
			Ball ball = BallChainEngine.borrowBall(color);
			// Needs at least one ball in the chain: getLast() throws on an empty list.
			ball.setPathIndex(balls.getLast().getPathIndex() + (int) Ball.SPACING);
			ball.updateFromPath(track.getPoint(ball.getPathIndex()));
			balls.add(ball);
		}
		return balls;
	}

	/** The colours of the chain, rear first. */
	public String colors() {
		StringBuilder s = new StringBuilder();
		for (Ball ball : balls()) {
			s.append(ball.getType());
		}
		return s.toString();
	}

	/** The player aims at the ball and lets go, as BoardInputHandler does. */
	public void shootAt(Ball target) {
		Vector3 p = new Vector3(target.getX(), target.getY(), 0);
		// Aimed first, as on a touch, then shot at the same point.
		frog.aimAt(p);
		frog.shootAt(p);
	}

	@Override
	public void showProgressScreen() {
		// Counted so tests can see how often the chain reached the hole.
		progressShown++;
	}

	@Override
	public void onLevelFailed() {
	}

	@Override
	public void continueGame() {
	}

	@Override
	public void restartLevel() {
	}

	@Override
	public void returnTo(String name) {
	}

	@Override
	public void nextLevel() {
	}
}
