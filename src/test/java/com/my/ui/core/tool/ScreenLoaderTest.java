package com.my.ui.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ScreenAdapter;

public class ScreenLoaderTest {
	@BeforeClass
	public static void gdx() {
		HeadlessGdx.start();
		// Globals left by other test classes are cleared so loaders run without a layout or sound.
		GameContext.miniUi = null;
		GameContext.sound = null;
	}

	/** Runs frames until the listener fires; returns the progress seen each frame. */
	private static List<Float> runUntil(ScreenLoader loader, List<String> events, int calls) throws InterruptedException {
		List<Float> seen = new ArrayList<Float>();
		// assets decode on the AssetManager's thread: frames are paced, up to 20 s
		for (long end = System.currentTimeMillis() + 20000; events.size() < calls && System.currentTimeMillis() < end;) {
			loader.update(1 / 60f);
			seen.add(loader.getProgress());
			Thread.sleep(1);
		}
		assertEquals(calls, events.size());
		return seen;
	}

	private static void assertRisesBelowOneThenOne(List<Float> seen) {
		// The last value is left out of the below-1 check because the frame that fires reads
		// exactly 1.
		for (int i = 1; i < seen.size() - 1; i++) {
			assertTrue(seen.get(i) >= seen.get(i - 1));
			assertTrue(seen.get(i) < 1f);
		}
		assertEquals(1f, seen.get(seen.size() - 1), 0);
	}

	/** LoadScreen's start: splash loader in the first frame, menu updaters over later frames, listener once after all; then restart for the next screen. */
	@Test
	public void progressRisesAndListenerFiresAfterEverythingLoaded() throws InterruptedException {
		ScreenLoader loader = new ScreenLoader();
		GameAssetLoader splash = new GameAssetLoader("load", "data/splash.load");
		GameAssetLoader menu = new GameAssetLoader("load", "data/menu/menu.load");
		// The narrowest TextureEx window keeps this loader small.
		GameAssetLoader game = new GameAssetLoader("load", "data/game/game.load", 0, 0);
		loader.addLoader(splash);
		loader.addPending(menu);
		loader.addPending(game);
		final List<String> events = new ArrayList<String>();
		final GameAssetLoader[] pending = { menu, game };
		loader.setListener(new Callback() {
			@Override
			public void onResult(ScreenLoader l) {
				for (GameAssetLoader p : pending) {
					assertEquals(1f, p.getProgress(), 0);
				}
				// load() ran, so the lookup tables are there for the next screen
				assertNotNull(pending[0].getDrawable("menu/bg"));
				events.add("result");
			}
		});
		assertEquals(0f, loader.getProgress(), 0);

		loader.update(1 / 60f);
		assertEquals("splash is fully loaded in the first frame", 1f, splash.getProgress(), 0);
		assertNotNull(splash.createSprite("splash", "bar"));
		// The splash loader finishing is one of three loaders, about 1/3, while the others are
		// barely started.
		assertTrue(loader.getProgress() > 0.3f && loader.getProgress() < 0.5f);
		assertTrue(events.isEmpty());

		List<Float> seen = runUntil(loader, events, 1);
		assertTrue("updaters advance over several frames", seen.size() > 3);
		assertRisesBelowOneThenOne(seen);
		// An extra frame after the listener fired must not call it again.
		loader.update(1 / 60f);
		assertEquals("fires once", 1, events.size());

		// restart (LoadScreen.loadMenu/loadLevel): last screen and updaters are freed, new pending load
		final boolean[] disposed = { false };
		loader.addScreen(new ScreenAdapter() {
			@Override
			public void dispose() {
				disposed[0] = true;
			}
		});
		loader.restart();
		GameAssetLoader next = new GameAssetLoader("load", "data/menu/menu.load");
		loader.addPending(next);
		// Both slots point at the new loader so the listener's progress check covers it.
		pending[0] = next;
		pending[1] = next;
		assertTrue(loader.getProgress() < 1f);
		seen = runUntil(loader, events, 2);
		assertTrue(disposed[0]);
		// restart frees the pending loaders' assets but keeps those of addLoader.
		assertTrue("old updater disposed", !menu.isLoaded("data/menu/menu.atlas"));
		assertTrue(splash.isLoaded("data/splash.atlas"));
		assertRisesBelowOneThenOne(seen);
	}

	/** LoadScreen.dispose after a finished load: the shown screen and the updaters go with the loaders. */
	@Test
	public void disposeAfterLoadingFreesScreenAndUpdaters() throws InterruptedException {
		ScreenLoader loader = new ScreenLoader();
		GameAssetLoader splash = new GameAssetLoader("load", "data/splash.load");
		GameAssetLoader menu = new GameAssetLoader("load", "data/menu/menu.load");
		loader.addLoader(splash);
		loader.addPending(menu);
		final List<String> events = new ArrayList<String>();
		loader.setListener(l -> events.add("result"));
		runUntil(loader, events, 1);
		final boolean[] disposed = { false };
		loader.addScreen(new ScreenAdapter() {
			@Override
			public void dispose() {
				disposed[0] = true;
			}
		});
		// dispose also frees the addLoader loader, unlike restart.
		loader.dispose();
		assertTrue(disposed[0]);
		assertTrue(!menu.isLoaded("data/menu/menu.atlas"));
		assertTrue(!splash.isLoaded("data/splash.atlas"));
	}
}
