/*
 * Drives the whole game on a headless libGDX backend, one render() call per frame, and checks what
 * the player would see and what the host platform is asked to do. A static setup installs a
 * 480x800 screen with a fixed frame time, an input that forwards touches to the game's current
 * processor, and an audio proxy that records whether each music plays. Recorder collects the
 * platform calls, and each test builds a fresh game through start(). Tests then step with until(),
 * screen() and frames() and act through tap(), tapSprite() and swipeUp(). Preferences are cleared
 * before every test, and the static game state is reset after the class.
 */
package com.obvadex.marblelegend2.screen;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameData;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.HeadlessGdx;
import com.my.ui.core.tool.JsonSpriteStage;
import com.my.ui.core.tool.ScreenLoader;
import com.my.ui.core.tool.SoundPlayer;
import com.my.ui.core.tool.bill.BillItem;
import com.obvadex.marblelegend2.LoadScreen;
import com.obvadex.marblelegend2.MarbleLegend2;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.BallChainEngine;
import com.synovik.game.zuma.lib.engine.EngineEvent;
import com.synovik.game.zuma.lib.level.Level;
import com.synovik.game.zuma.main.score.Score;

/** The jobs of the running game (issue 7), driven through MarbleLegend2 frame by frame. */
public class GameJobsTest {
	/**
	 * The services in place after HeadlessGdx.start(), kept so restore() can put them back for
	 * later test classes.
	 */
	static Graphics oldGraphics;
	static Audio oldAudio;
	static Input oldInput;
	/**
	 * One flag per Music made through the audio proxy, true between play and pause/stop/dispose;
	 * musicPlaying() only asks whether any flag is set.
	 */
	static final List<boolean[]> musics = new ArrayList<>();

	/** Records the calls the game makes on its host; the rewarded video "plays" at once. */
	static class Recorder implements ActionResolver {
		/**
		 * Only the calls the tests assert on are recorded, in order, so assertEquals against
		 * List.of checks both which calls happened and their sequence.
		 */
		final List<String> calls = new ArrayList<>();
		/**
		 * Must be set before create(), because appLoadFinish calls back into it; start() does
		 * this.
		 */
		MarbleLegend2 game;
		boolean revive;

		public void startLevel(String n) { calls.add("startLevel " + n); }
		public void finishLevel(String n) { calls.add("finishLevel " + n); }
		public void failLevel(String n) { calls.add("failLevel " + n); }
		public void clearGame(String n) { }
		public void showAd() { }
		public void hideAd() { }
		public void showCpAd(int type) { }
		public void showRate() { }
		public void showMore() { calls.add("showMore"); }
		/**
		 * Calling gameBack at once means the "free" tap on the revive offer has already returned
		 * the screen to PLAYING when tapSprite returns.
		 */
		public void appLoadFinish() { calls.add("appLoadFinish"); game.gameBack(); }
		public boolean onBuyItem(BillItem iap) { return false; }
		public void notSupport() { }
		public void nativeAdShow(float w, float h, float x, float y) { }
		public void nativeAdHide() { }
		public void levelLock() { }
		public void showInviteFriends() { }
		public void showGooglePlay() { calls.add("showGooglePlay"); }
		public void facebookSignin() { }
		public void googleSignIn() { }
		public void showPause() { }
		public void hidePause() { }
		public boolean isNativeAd() { return false; }
		public boolean getNativeWithNgs() { return false; }
		public void noAd() { }
		/**
		 * Tests set revive before playing to make a lost level offer the revive overlay.
		 */
		public boolean canRevive() { return revive; }
	}

	Recorder resolver;
	MarbleLegend2 game;

	@BeforeClass
	public static void gdx() {
		// The backend must be up before the Gdx fields are saved and before Gdx.app is used for
		// preferences.
		HeadlessGdx.start();
		oldGraphics = Gdx.graphics;
		oldAudio = Gdx.audio;
		oldInput = Gdx.input;
		// Input that hands the touches to whatever the game set as its input processor.
		Gdx.input = new MockInput() {
			// Whatever the game installs is kept, so tap() and tapSprite() can read it back and
			// deliver touches to it.
			InputProcessor processor;

			public void setInputProcessor(InputProcessor p) { processor = p; }
			public InputProcessor getInputProcessor() { return processor; }
		};
		// A 480x800 portrait screen at 30 frames a second.
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 480; }
			public int getHeight() { return 800; }
			// A fixed delta makes game time depend only on the frame count: frames(30) is one
			// second, and frames(60) is two.
			public float getDeltaTime() { return 1 / 30f; }
		};
		// Silent audio whose music remembers whether it plays.
		Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[] { Audio.class }, (p, m, a) -> {
			boolean[] on = new boolean[1];
			if (m.getName().equals("newMusic")) musics.add(on);
			return Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[] { m.getReturnType() }, (q, n, b) -> {
				String name = n.getName();
				if (name.equals("play")) on[0] = true;
				if (name.equals("pause") || name.equals("stop") || name.equals("dispose")) on[0] = false;
				Class<?> t = n.getReturnType();
				// isPlaying reports the flag. Other calls get a neutral value: 0L for long, 0f for
				// float, false for boolean, and null otherwise.
				return name.equals("isPlaying") ? on[0] : t == long.class ? 0L : t == float.class ? 0f : t == boolean.class ? false : null;
			});
		});
	}

	@AfterClass
	public static void restore() {
		Gdx.graphics = oldGraphics;
		Gdx.audio = oldAudio;
		Gdx.input = oldInput;
		// Clearing the preferences and calling newProcess() leaves no saved progress or setting
		// for tests run after this class.
		clearPrefs();
		newProcess();
		GameContext.sound = null;
		GameContext.primary = GameContext.secondary = GameContext.tertiary = null;
		GameServices.ui = null;
		GameServices.resolver = null;
	}

	@Before
	public void freshStart() {
		clearPrefs();
		// Each new game makes new musics, so flags from an earlier game would make musicPlaying()
		// answer wrongly.
		musics.clear();
	}

	static void clearPrefs() {
		// These are the preferences the game reads its progress and settings from, as the
		// save/saved helpers use. The flush writes the cleared state out.
		Gdx.app.getPreferences("marblelost").clear();
		Gdx.app.getPreferences("marblelost").flush();
	}

	/** What a new process starts with: nothing loaded, the settings only in the preferences. */
	static void newProcess() {
		// A new ScreenLoader forgets every screen built so far. All settings are set to on, so
		// only the stored preferences can turn them off after a restart.
		GameContext.loop = new ScreenLoader();
		GameData.getInstance().soundOn = GameData.getInstance().musicOn = true;
		SoundPlayer.soundEnabled = SoundPlayer.musicEnabled = true;
		Ball.useShadow = false;
	}

	void start() {
		newProcess();
		resolver = new Recorder();
		game = new MarbleLegend2(resolver);
		resolver.game = game;
		game.create();
	}

	void until(BooleanSupplier done) {
		// The loop is bounded by 30 seconds of wall time, and the assert names the current screen
		// when the condition was never met.
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			game.render();
			// Only the load screen is paced with a 2 ms sleep per frame; every other screen
			// renders as fast as the loop runs.
			if (game.getScreen() instanceof LoadScreen) {
				try {
					Thread.sleep(2);
				} catch (InterruptedException e) {
				}
			}
		}
		assertTrue("not reached, screen " + game.getScreen(), done.getAsBoolean());
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) game.render();
	}

	/** A finger down and up at a point of the 480x800 design space, on the current input processor. */
	static void tap(float x, float y) {
		InputProcessor in = Gdx.input.getInputProcessor();
		// Design y grows upwards, while touch y grows downwards from the top, so y is flipped. For
		// example, tap(240, 466) touches (240, 334). Pointer and button are both 0.
		in.touchDown((int) x, (int) (800 - y), 0, 0);
		in.touchUp((int) x, (int) (800 - y), 0, 0);
	}

	static void tap(Actor a) {
		// The centre of the actor in stage coordinates. This matches the design space because the
		// stage is sized to the mocked 480x800 screen.
		Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		tap(v.x, v.y);
	}

	/** Waits for the overlay to take input, then taps its sprite. */
	void tapSprite(String name) {
		// The overlay and its sprites only appear after their animations, so the wait lasts until
		// the named sprite can be found on the current processor.
		until(() -> Gdx.input.getInputProcessor() instanceof JsonSpriteStage
				&& ((JsonSpriteStage) Gdx.input.getInputProcessor()).getSpriteByName(name) != null);
		Rectangle r = ((JsonSpriteStage) Gdx.input.getInputProcessor()).getSpriteByName(name).getBoundingRectangle();
		tap(r.x + r.width / 2, r.y + r.height / 2);
	}

	static boolean musicPlaying() {
		for (boolean[] m : musics) if (m[0]) return true;
		return false;
	}

	<T> T screen(Class<T> type) {
		// The screen may be switched over several frames. The two extra frames let the new screen
		// lay out before the test reads its fields.
		until(() -> type.isInstance(game.getScreen()));
		frames(2);
		return type.cast(game.getScreen());
	}

	/** A finger drawn upwards over the middle of the screen, then let go. */
	void swipeUp() {
		InputProcessor in = Gdx.input.getInputProcessor();
		// Touch y 500 is design y 300. Dragging to touch y 300 (design 500) in steps of 20 moves
		// the finger up in ten drags, one frame each. The 60 frames afterwards give the page two
		// seconds to settle.
		in.touchDown(240, 500, 0, 0);
		for (int y = 480; y >= 300; y -= 20) {
			in.touchDragged(240, y, 0);
			frames(1);
		}
		in.touchUp(240, 300, 0, 0);
		frames(60);
	}

	/** Play on the main menu. */
	ModeScreen play() {
		screen(BeginScreen.class);
		// The Play button of the main menu, in design coordinates.
		tap(240, 466);
		return screen(ModeScreen.class);
	}

	/** From the main menu through mode and level select into a level. */
	GameScreen playLevel(int mode, int level) {
		tap(play().layout.findImageButton("mode" + mode));
		LevelScreen levels = screen(LevelScreen.class);
		// Twelve levels fit on a page, so levels 13 and up need the second page. The list index
		// below is zero-based.
		if (level > 12) swipeUp(); // the second page
		tap(levels.levels.get(level - 1));
		return screen(GameScreen.class);
	}

	static String look(Image image) {
		// Gives the atlas region name of an image's art. It only works for images drawn with a
		// TextureRegionDrawable over an AtlasRegion.
		return ((AtlasRegion) ((TextureRegionDrawable) image.getDrawable()).getRegion()).name;
	}

	static void save(String key, String value) {
		Gdx.app.getPreferences("marblelost").putString(key, value).flush();
	}

	/** The value kept for a level in a comma-separated preference. */
	static String saved(String key, int level) {
		// String.split drops trailing empty strings, so the trailing comma of the saved lists adds
		// no element. Level 23 reads index 22.
		return Gdx.app.getPreferences("marblelost").getString(key).split(",")[level - 1];
	}

	/** The engine reports the level won with this score. */
	static void win(GameScreen g, int score) {
		Score.reset();
		// The score is passed as a tenth. Callers give multiples of ten, so the best score saved
		// equals the score asked for, as the winning test checks.
		Score.addScore(score / 10, 0);
		g.gameEngine.setEvent(EngineEvent.PASSED);
	}

	/** The pass screen's star thresholds are shares of this target. */
	static int target(GameScreen g) throws Exception {
		// levelManager is private to GameScreen, so it is read by reflection.
		Field f = GameScreen.class.getDeclaredField("levelManager");
		f.setAccessible(true);
		return ((Level) f.get(g)).computeBallCount();
	}

	float star(int n) {
		until(() -> Gdx.input.getInputProcessor() instanceof JsonSpriteStage);
		// The star's scale is 1 once it has grown and stays 0 when it is not earned.
		return ((JsonSpriteStage) Gdx.input.getInputProcessor()).getSpriteByName("star" + n).getScaleX();
	}

	@Test
	public void startShowsLoadingProgressThenMenuWithMusic() {
		start();
		LoadScreen load = screen(LoadScreen.class);
		until(() -> load.layout != null);
		float bar = load.layout.findImage("p1").getWidth();
		assertFalse(musicPlaying());
		// Back must not leave or stall the load screen; the bar still grows afterwards.
		game.backEvent(); // Back does nothing while loading
		until(() -> load.layout.findImage("p1").getWidth() > bar);
		screen(BeginScreen.class);
		assertTrue(musicPlaying());
	}

	@Test
	public void mainMenuPlayHelpRatePromoAndTogglesKeptAcrossRestart() {
		start();
		BeginScreen begin = screen(BeginScreen.class);
		game.backEvent();
		// Back on the main menu keeps the same screen instance.
		assertSame(begin, game.getScreen());
		tap(240, 366); // Help
		assertTrue(begin.getXml("help").isVisible());
		tap(280, 226); // its Back
		assertFalse(begin.getXml("help").isVisible());
		tap(240, 266); // More
		tap(371, 751); // promo icon
		assertEquals(List.of("showMore", "showGooglePlay"), resolver.calls);

		tap(begin.layout.findImageButton("sound"));
		tap(begin.layout.findImageButton("music"));
		tap(384, 106); // ball shadow
		assertFalse(SoundPlayer.soundEnabled);
		assertFalse(musicPlaying());
		assertTrue(Ball.useShadow);

		start();
		BeginScreen again = screen(BeginScreen.class);
		// A checked button means the setting is off; the three settings were restored from
		// preferences alone.
		assertTrue(again.layout.findImageButton("sound").isChecked());
		assertTrue(again.layout.findImageButton("music").isChecked());
		assertFalse(SoundPlayer.soundEnabled || SoundPlayer.musicEnabled || musicPlaying());
		assertTrue(Ball.useShadow);
		play();
	}

	@Test
	public void modeSelectPagesUnlockAndBack() {
		start();
		ModeScreen mode = play();
		assertFalse(mode.layout.findImageButton("mode1").isDisabled());
		assertTrue(mode.layout.findImageButton("mode2").isDisabled());
		swipeUp();
		assertEquals("mtitle2", look(mode.title));
		tap(mode.layout.findImageButton("mode2"));
		// Mode 2 is still disabled, so the tap leaves the mode screen showing.
		frames(2);
		assertSame(mode, game.getScreen());

		game.backEvent();
		assertTrue(game.getScreen() instanceof BeginScreen);
		play();
		tap(250, 96); // Back button
		screen(BeginScreen.class);
	}

	@Test
	public void levelSelectStatesAndTappingAnOpenLevelLoadsIt() {
		// Mode 1 is filled with scores, which unlocks mode 2. Mode 2 has stars for levels 1 to 5,
		// so level 6 is open and level 7 is locked.
		save("challenge1", "50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,");
		save("challengestar2", "3,1,2,2,1,");
		start();
		play();
		swipeUp();
		tap(screen(ModeScreen.class).layout.findImageButton("mode2"));
		LevelScreen levels = screen(LevelScreen.class);
		game.backEvent();
		tap(screen(ModeScreen.class).layout.findImageButton("mode2"));
		// Returning to the same mode reuses the level screen already built.
		assertSame(levels, screen(LevelScreen.class));
		assertEquals("mtitle2", look((Image) levels.getStage().hit(200, 750, true))); // the title
		assertEquals("lv_s3", look(levels.levels.get(0)));
		assertEquals("lv_s1", look(levels.levels.get(1)));
		assertEquals("lv_open", look(levels.levels.get(5)));
		assertEquals("lv_lock", look(levels.levels.get(6)));
		tap(levels.levels.get(6));
		frames(2);
		assertSame(levels, game.getScreen());

		tap(levels.levels.get(5));
		GameScreen g = screen(GameScreen.class);
		// The platform sees levels as M<mode>_L<level>.
		assertEquals(List.of("startLevel M2_L6"), resolver.calls);
		// stage2/level6.level: the frog at (240,480) and two rails
		assertEquals(480, g.frogs.getPosY(), 0.01);
		assertEquals(2, g.gameEngine.getChains().size());
	}

	@Test
	public void aShotBallJoinsTheChain() {
		start();
		GameScreen g = playLevel(1, 1);
		until(() -> g.gameEngine.isReady());
		BallChainEngine chain = g.gameEngine.getChains().get(0);
		// Before any shot the chain holds exactly the balls the queue has let out. The shot ball
		// joining it breaks that equality.
		assertEquals(chain.getBallQueue().getProgressCount(), chain.getBallCount());
		tap(240, 700); // straight up from the frog into the chain
		frames(30);
		assertNotEquals(chain.getBallQueue().getProgressCount(), chain.getBallCount());
	}

	@Test
	public void pauseFromHudMapBackAndAppThenResumeRestartMenu() {
		start();
		GameScreen g = playLevel(1, 1);
		until(() -> g.gameEngine.isReady());
		Rectangle r = g.pauseButton.getBoundingRectangle();
		tap(r.x + r.width / 2, r.y + r.height / 2);
		assertEquals(ScreenState.PAUSED, g.state);
		game.backEvent(); // Back while paused changes nothing
		assertEquals(ScreenState.PAUSED, g.state);
		tapSprite("resume");
		assertEquals(ScreenState.PLAYING, g.state);

		// While playing, input goes through a multiplexer; the HUD's sprite stage is the one
		// holding the pause sprite.
		for (InputProcessor p : ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors()) {
			if (p instanceof JsonSpriteStage) {
				Rectangle m = ((JsonSpriteStage) p).getSpriteByName("pause").getBoundingRectangle();
				tap(m.x + m.width / 2, m.y + m.height / 2);
			}
		}
		assertEquals(ScreenState.PAUSED, g.state);
		// A score is added so that the reset done by restart can be seen.
		Score.addScore(5, 0);
		tapSprite("restart");
		assertEquals(ScreenState.PLAYING, g.state);
		assertEquals(0, Score.getScore());
		assertFalse(g.gameEngine.isReady()); // the intro plays again

		game.backEvent();
		assertEquals(ScreenState.PAUSED, g.state);
		tapSprite("resume");
		// The app going to the background pauses a running level.
		game.pause();
		assertEquals(ScreenState.PAUSED, g.state);
		tapSprite("menu");
		screen(LevelScreen.class);
		assertTrue(musicPlaying());
	}

	@Test
	public void losingOffersAReviveThatTheVideoGrantsAndBbbOrTheCountdownFail() {
		start();
		resolver.revive = true;
		GameScreen g = playLevel(1, 1);
		// PROGRESS is the state in which the revive offer is shown.
		until(() -> g.state == ScreenState.PROGRESS); // the chain reached the hole
		tapSprite("free");
		assertEquals(ScreenState.PLAYING, g.state);
		assertTrue(resolver.calls.contains("appLoadFinish"));
		until(() -> g.state == ScreenState.PROGRESS);
		tapSprite("bbb");
		assertEquals(ScreenState.OVER, g.state);
		assertTrue(resolver.calls.contains("failLevel M1_L1"));
		until(() -> Gdx.input.getInputProcessor() instanceof JsonSpriteStage
				&& ((JsonSpriteStage) Gdx.input.getInputProcessor()).getSpriteByName("t_fail") != null);
		frames(1); // the level number is drawn over the overlay, in a batch pass of its own
		assertTrue("level label", ((JsonSpriteStage) Gdx.input.getInputProcessor()).getBatch().renderCalls > 0);
		tapSprite("restart1");
		assertEquals(ScreenState.PLAYING, g.state);
		until(() -> g.state == ScreenState.PROGRESS);
		until(() -> g.state == ScreenState.OVER); // nothing tapped: the countdown ends
		tapSprite("back");
		screen(LevelScreen.class);
	}

	@Test
	public void winningCountsStarsSavesBestAddsGoldAndUnlocks() throws Exception {
		save("challengestar1", "3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,3,");
		save("challenge1", "50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,");
		start();
		GameScreen g = playLevel(1, 23);
		int target = target(g);
		// Rounds 1.08 times the target up to a multiple of ten. For target 505: 545.4 becomes 545,
		// then (545 + 9) / 10 * 10 = 550. That is still below 585, which is (int)(505 * 1.16), so
		// it lands in the two-star range.
		int two = ((int) (target * 1.08f) + 9) / 10 * 10;
		assertTrue(two < (int) (target * 1.16f));
		win(g, two);
		// the score counts up, then the stars grow and the buttons take input
		until(() -> star(2) == 1);
		assertEquals(1, star(1), 0);
		assertEquals("star 3", 0, star(3), 0);
		assertEquals("2", saved("challengestar1", 23));
		assertEquals("" + two, saved("challenge1", 23));
		// The gold earned is the score divided by 100, so 550 would give 5.
		assertEquals(two / 100, Gdx.app.getPreferences("marblelost").getInteger("gold"));
		assertTrue(resolver.calls.contains("finishLevel M1_L23"));

		tapSprite("restart1");
		assertEquals(ScreenState.PLAYING, g.state);
		assertEquals(0, Score.getScore());
		// Twice the target is enough for three stars.
		win(g, target * 2);
		until(() -> star(3) == 1);
		assertEquals("3", saved("challengestar1", 23));
		tapSprite("restart1");
		win(g, two); // a replay with two stars keeps the three
		until(() -> star(2) == 1);
		assertEquals("3", saved("challengestar1", 23));
		// next1 loads the following level on the same GameScreen instance.
		tapSprite("next1");
		assertEquals(ScreenState.PLAYING, g.state);
		assertEquals(480, g.frogs.getPosY(), 0.01); // level 24's frog

		win(g, 0);
		// Level 24 is the last of the mode, so next1 returns to level select instead.
		tapSprite("next1"); // after the last level: the menu
		LevelScreen levels = screen(LevelScreen.class);
		assertEquals("lv_s3", look(levels.levels.get(22)));
		// Passing level 24 with score 0 leaves it shown as open, with no stars.
		assertEquals("lv_open", look(levels.levels.get(23)));
		swipeUp();
		tap(levels.levels.get(23));
		win(screen(GameScreen.class), 0);
		tapSprite("back");
		screen(LevelScreen.class);
		game.backEvent();
		// mode 1 is played through now
		assertFalse(screen(ModeScreen.class).layout.findImageButton("mode2").isDisabled());
	}
}
