/*
 * Runs the MarbleLost activity under Robolectric and checks its wiring. It covers backend startup,
 * the SDK hooks across pause, resume and destroy, back-key routing, and the handler messages each
 * resolver method posts. It also covers store intents, revive counting and how DevAd parses the
 * dev_ctrl preference. Static state outlives a test, so reset clears it before each one, and
 * finish tears down any activity still held. A test that must see game calls swaps in
 * RecordingGame through the activity's private game field.
 */
package com.obvadex.marble.lost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.GameServices;
import com.obvadex.commons.SDK;
import com.obvadex.marblelegend2.MarbleLegend2;
import com.obvadex.marblelegend2.screen.BeginScreen;
import com.obvadex.marblelegend2.screen.ZFQGamePassScreen;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;

/**
 * MarbleLost on the real libGDX Android backend under Robolectric (EGL stand-ins in
 * com.google.android.gles_jni). No GL frame is drawn, so MarbleLegend2.create() does not run;
 * where a job needs the game's side, the activity's game is swapped for a recording one.
 */
@RunWith(RobolectricTestRunner.class)
public class MarbleLostTest {

	/** Records what MarbleLost asks of the game. */
	static class RecordingGame extends MarbleLegend2 {
		/**
		 * Counts of backEvent and gameBack calls; neither call reaches the real game.
		 */
		int backEvents;
		int gameBacks;

		RecordingGame(ActionResolver resolver) {
			super(resolver);
		}

		@Override
		public boolean backEvent() {
			backEvents++;
			return false;
		}

		@Override
		public void gameBack() {
			gameBacks++;
		}
	}

	/**
	 * Held so finish can destroy the activity; a test that destroys it itself sets this to null
	 * first.
	 */
	private ActivityController<MarbleLost> controller;

	@Before
	public void reset() throws Exception {
		// DevAd keeps the chosen dev package in a private static field, so it is cleared through
		// reflection before each test.
		Field devPackage = DevAd.class.getDeclaredField("devPackage");
		devPackage.setAccessible(true);
		devPackage.set(null, null);
		MarbleLost.OVER_TIMES = 0;
		// showzuma starts true so a test can see onResume turn it off when the dev-ad switch is
		// off.
		MarbleLegend2.showzuma = true;
		ShadowProcess.clearKilledProcesses();
	}

	@After
	public void finish() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/**
	 * Writes dev_ctrl into the SDK's preference file; commit writes synchronously, so the next
	 * read sees the new value.
	 */
	private static void setDevCtrl(String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences(UMGameAgent.PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString("dev_ctrl", value).commit();
	}

	private MarbleLost start() {
		// setup takes the activity through create, start and resume, so onResume has already asked
		// the SDK for the dev-ad switch.
		controller = Robolectric.buildActivity(MarbleLost.class).setup();
		return controller.get();
	}

	/**
	 * The activity is passed as the game's ActionResolver, as the activity's own game would get
	 * it.
	 */
	private static RecordingGame recordGame(MarbleLost activity) throws Exception {
		RecordingGame game = new RecordingGame(activity);
		Field field = MarbleLost.class.getDeclaredField("game");
		field.setAccessible(true);
		field.set(activity, game);
		return game;
	}

	/**
	 * Runs every message queued on the main looper, which is where the activity's handler does its
	 * work.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pressBack(MarbleLost activity) {
		// Only a key-down event is sent; onKeyDown is called directly rather than through the
		// view.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void startsOnTheAndroidBackend() {
		MarbleLost activity = start();
		assertSame(activity, Gdx.app);
		assertSame(activity, GameServices.resolver);
		assertTrue(Gdx.graphics instanceof com.badlogic.gdx.backends.android.AndroidGraphics);
		// onResume asked the SDK for the dev-ad switch; no dev_ctrl is cached, so it is off.
		assertFalse(MarbleLegend2.showzuma);
	}

	@Test
	public void pauseResumeDestroyReachTheSdk() {
		setDevCtrl("{exe=on}{dev=com.example.missing}");
		MarbleLost activity = start();
		assertTrue(MarbleLegend2.showzuma);
		controller.pause();
		setDevCtrl("{exe=off}{dev=com.example.missing}");
		controller.resume();
		assertFalse(MarbleLegend2.showzuma);
		// The controller is cleared so finish does not destroy the activity a second time.
		controller.pause().stop().destroy();
		controller = null;
		// After onDestroy the SDK no longer holds the activity: its switch answers false.
		setDevCtrl("{exe=on}{dev=com.example.missing}");
		assertFalse(SDK.getDevAdSwitch());
		assertNotNull(activity);
	}

	@Test
	public void backOnTheMainScreenExits() throws Exception {
		MarbleLost activity = start();
		RecordingGame game = recordGame(activity);
		Field screen = Game.class.getDeclaredField("screen");
		screen.setAccessible(true);
		// The screen is made without running its constructor, so isMainScreen sees a BeginScreen
		// with none of its setup done.
		screen.set(game, allocate(BeginScreen.class));
		assertTrue(game.isMainScreen());
		pressBack(activity);
		// Back on the main screen kills the process and never reaches the game's backEvent.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals(0, game.backEvents);
	}

	@Test
	public void backElsewhereGoesToTheGame() throws Exception {
		MarbleLost activity = start();
		RecordingGame game = recordGame(activity);
		assertFalse(game.isMainScreen());
		pressBack(activity);
		assertEquals(1, game.backEvents);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void resolverMethodsPostTheirHandlerMessages() {
		MarbleLost activity = start();
		// Runs the messages queued during startup first, so each check below sees what its own
		// call posted.
		idle();
		// Each resolver method posts its own message code; nothing is run in between, so all of
		// them stay queued for the checks.
		activity.showAd();
		assertTrue(activity.handler.hasMessages(1));
		activity.hideAd();
		assertTrue(activity.handler.hasMessages(0));
		activity.notSupport();
		assertTrue(activity.handler.hasMessages(2));
		activity.levelLock();
		assertTrue(activity.handler.hasMessages(3));
		activity.showPause();
		assertTrue(activity.handler.hasMessages(6));
		activity.hidePause();
		assertTrue(activity.handler.hasMessages(7));
		activity.showCpAd(0);
		assertTrue(activity.handler.hasMessages(0x71));
		activity.showRate();
		assertTrue(activity.handler.hasMessages(0x70));
		activity.showGooglePlay();
		assertTrue(activity.handler.hasMessages(0x83));
		activity.showMore();
		assertTrue(activity.handler.hasMessages(12));
		// Running the queue handles showMore, which opens the store details page for the app's own
		// package and removes its message.
		idle();
		assertFalse(activity.handler.hasMessages(12));
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://details?id=" + activity.getPackageName(), more.getDataString());
		// No dev package was picked, so the dev-ad click opened nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void showMoreWithNoStoreAppOpensNothing() {
		MarbleLost activity = start();
		// With activity checks on, an intent that no app can handle is not recorded as started.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.showMore();
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void noAdOpensThePaidVersion() {
		MarbleLost activity = start();
		// noAd starts its intent at once rather than through the handler, so no idle is needed.
		activity.noAd();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.obvadex.marblelegendpay", intent.getDataString());
	}

	@Test
	public void levelReportsReachTheSdk() {
		MarbleLost activity = start();
		activity.startLevel("M1_L3");
		activity.finishLevel("M1_L3");
		activity.failLevel("M2_L4");
		// Each level report is logged under the SDK tag with the method name and level id.
		String logs = ShadowLog.getLogsForTag("SDK").toString();
		assertTrue(logs, logs.contains("startLevel M1_L3"));
		assertTrue(logs, logs.contains("finishLevel M1_L3"));
		assertTrue(logs, logs.contains("failLevel M2_L4"));
	}

	@Test
	public void canReviveCountsToThree() {
		// Each call raises OVER_TIMES; the third call returns true and sets it back to 0, so the
		// fourth call, at count 1, is false again.
		MarbleLost activity = start();
		assertFalse(activity.canRevive());
		assertFalse(activity.canRevive());
		assertTrue(activity.canRevive());
		assertEquals(0, MarbleLost.OVER_TIMES);
		assertFalse(activity.canRevive());
	}

	@Test
	public void rewardedVideoResumesTheGame() throws Exception {
		MarbleLost activity = start();
		RecordingGame game = recordGame(activity);
		// appLoadFinish sets both counters to 0 and posts a message, and running that message
		// calls the game's gameBack exactly once.
		MarbleLost.OVER_TIMES = 2;
		ZFQGamePassScreen.AD_TIMES = 5;
		activity.appLoadFinish();
		assertEquals(0, MarbleLost.OVER_TIMES);
		assertEquals(0, ZFQGamePassScreen.AD_TIMES);
		assertTrue(activity.handler.hasMessages(0x4D));
		idle();
		assertEquals(1, game.gameBacks);
	}

	@Test
	public void devAdOffForAnInstalledPackage() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.installed";
		// The only package listed in dev_ctrl is installed, so DevAd turns the switch off and the
		// dev-ad click opens nothing.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		setDevCtrl("{exe=on}{dev=com.example.installed}");
		assertFalse(DevAd.isAdOn(RuntimeEnvironment.getApplication()));
		MarbleLost activity = start();
		assertFalse(MarbleLegend2.showzuma);
		activity.showGooglePlay();
		idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void devAdOnForAMissingPackageAndItsClickOpensTheStore() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.installed";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		// exe=2 counts as on; the installed package in the list is passed over, so the missing one
		// is chosen and its click opens its web store page.
		setDevCtrl("{exe=2}{dev=com.example.installed,com.example.missing}");
		MarbleLost activity = start();
		assertTrue(MarbleLegend2.showzuma);
		activity.showGooglePlay();
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.missing", intent.getDataString());
	}

	@Test
	public void devAdMalformedValues() {
		Context context = RuntimeEnvironment.getApplication();
		// Text before the first brace is ignored; a missing closing brace, no braces at all, or
		// exe=0 each leave the switch off.
		setDevCtrl("x}{exe=on}{dev=com.example.missing}");
		assertTrue(DevAd.isAdOn(context));
		setDevCtrl("{exe=on}{dev=com.example.missing");
		assertFalse(DevAd.isAdOn(context));
		setDevCtrl("exe=on dev=com.example.missing");
		assertFalse(DevAd.isAdOn(context));
		setDevCtrl("{exe=0}{dev=com.example.missing}");
		assertFalse(DevAd.isAdOn(context));
	}

	@SuppressWarnings("unchecked")
	private static <T> T allocate(Class<T> type) throws Exception {
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		return (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
	}
}
