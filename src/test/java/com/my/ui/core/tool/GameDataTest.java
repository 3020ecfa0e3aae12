package com.my.ui.core.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.my.ui.core.tool.miniui.DataImage;
import com.my.ui.core.tool.miniui.XmlClickListener;

public class GameDataTest {
	private static final String[] KEYS = { "sound", "music", "gold", "challenge4", "challengestar5",
			"start_heart_time_3", "stars_num_3" };
	private Preferences prefs;
	private GameData data;

	@Before
	public void start() {
		// Every test gets fresh preferences and freshly loaded config, because both are static.
		HeadlessGdx.start();
		GameContext.sound = null;
		prefs = Gdx.app.getPreferences(GameData.prefsKey);
		// Keys are cleared before loadConfig so it starts from its defaults.
		clear();
		GameData.loadConfig();
		data = GameData.getInstance();
	}

	@After
	public void clear() {
		for (String key : KEYS) {
			prefs.remove(key);
		}
		prefs.flush();
		GameContext.miniUi = null;
	}

	/**
	 * 24 level slots, -1 meaning locked, with the given values first.
	 */
	private static int[] slots(int... first) {
		int[] all = new int[24];
		Arrays.fill(all, -1);
		System.arraycopy(first, 0, all, 0, first.length);
		return all;
	}

	/** Star strings as the pass screen saves them and the level select reads them. */
	@Test
	public void starStringsRoundTrip() {
		data.loadStars("challengestar5");
		assertArrayEquals("first level open, rest locked", slots(0), data.getStars("challengestar5"));

		// Spaces and a trailing comma must be tolerated when parsed.
		prefs.putString("challengestar5", " 3, 2,1,");
		prefs.flush();
		data.loadStars("challengestar5");
		assertArrayEquals(slots(3, 2, 1), data.getStars("challengestar5"));

		data.setStar("challengestar5", 3, 2);
		// Slot 24 is past the last index, 23, so the saved string still has 24 entries.
		data.setStar("challengestar5", 24, 3);
		assertEquals("3,2,1,2,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,",
				prefs.getString("challengestar5"));
		// getStars hands out the live array: an edit there is what saveStars writes.
		data.getStars("challengestar5")[4] = 1;
		data.saveStars("challengestar5");
		data.loadStars("challengestar5");
		assertArrayEquals(slots(3, 2, 1, 2, 1), data.getStars("challengestar5"));
	}

	/** A mode opens when every one of the first 23 best scores of the previous mode is above 10. */
	@Test
	public void modeUnlocksOnScoresOfPreviousMode() {
		data.loadStars("challenge4");
		assertFalse(data.hasEnoughStars("challenge4"));
		for (int level = 0; level < 23; level++) {
			data.setStar("challenge4", level, 11);
		}
		data.loadStars("challenge4");
		// Slot 23 stays -1, yet the mode opens.
		assertTrue("24th level not needed", data.hasEnoughStars("challenge4"));
		// 10 is not above 10.
		data.setStar("challenge4", 22, 10);
		assertFalse(data.hasEnoughStars("challenge4"));
	}

	/** Gold and the sound/music toggles are saved and come back with a new loadConfig (a restart). */
	@Test
	public void goldAndTogglesKeptAcrossRestart() {
		data.addGold(25);
		// Zero and negative amounts leave the saved 25 alone.
		data.addGold(0);
		data.addGold(-5);
		assertEquals(25, prefs.getInteger("gold"));
		// A new loadConfig reads 25 back, and 25 + 5 = 30.
		GameData.loadConfig();
		data.addGold(5);
		assertEquals(30, prefs.getInteger("gold"));

		DataImage sound = new DataImage(new ImageButtonStyle());
		DataImage music = new DataImage(new ImageButtonStyle());
		new SoundToggles(Gdx.audio.newSound(Gdx.files.internal("data/ogg/s0.ogg")), sound, music);
		// Sound clicked once ends off; music clicked twice ends on.
		click(sound);
		click(music);
		click(music);
		assertTrue("off shows checked", sound.isChecked());
		assertFalse(music.isChecked());
		// Memory is set against the saved values so that loadConfig visibly overwrites it.
		data.soundOn = data.musicOn = true;
		GameData.loadConfig();
		assertFalse(data.soundOn);
		assertFalse(SoundPlayer.soundEnabled);
		assertTrue(data.musicOn);
		click(sound);
		assertTrue(prefs.getBoolean("sound"));
		assertTrue(SoundPlayer.soundEnabled);
	}

	/** BeginScreen finds its toggles by name, and either may be missing from a layout: the other still works. */
	@Test
	public void toggleWorksWithTheOtherImageMissing() {
		DataImage sound = new DataImage(new ImageButtonStyle());
		// A null music image must not stop the sound toggle.
		new SoundToggles(Gdx.audio.newSound(Gdx.files.internal("data/ogg/s0.ogg")), sound, null).refresh();
		click(sound);
		assertTrue(sound.isChecked());
		assertFalse(prefs.getBoolean("sound"));
	}

	private static void click(DataImage image) {
		for (EventListener listener : image.getListeners()) {
			if (listener instanceof SoundToggleListener || listener instanceof MusicToggleListener) {
				((com.badlogic.gdx.scenes.scene2d.utils.ClickListener) listener).clicked(new InputEvent(), 0, 0);
			}
		}
	}

	/** config.xml feeds the game (loadSize, default mode, button sound, start gold) and HeartManager (heart_time, heart_max). */
	@Test
	public void configValuesAndHeartClock() {
		assertEquals(6, GameContext.miniUi.getInt("loadSize"));
		assertEquals(1, GameContext.miniUi.getInt("mode"));
		assertEquals(18, XmlClickListener.defaultIndex);
		data.addGold(1);
		assertEquals("initGold 0", 1, prefs.getInteger("gold"));
		// heart_time is in milliseconds: 300000 is five minutes.
		assertEquals(300000, HeartManager.heartInterval);
		assertEquals(9, HeartManager.defaultStars);

		// the heart clock starts heart_time from the first start and is kept afterwards
		prefs.remove("start_heart_time_3");
		prefs.flush();
		long before = System.currentTimeMillis();
		GameData.loadConfig();
		long saved = prefs.getLong("start_heart_time_3");
		// The saved clock is the load time plus 300000.
		assertTrue(saved >= before + 300000 && saved <= System.currentTimeMillis() + 300000);
		// An existing clock value must survive the next loadConfig.
		prefs.putLong("start_heart_time_3", 1234);
		prefs.flush();
		GameData.loadConfig();
		assertEquals(1234, prefs.getLong("start_heart_time_3"));
	}
}
