/*
 * Holds global game settings and the player's saved progress behind a lazily created singleton.
 * Static flags and the design resolution are shared across the program, and getInstance fixes the
 * design size from the screen aspect on its first call. loadConfig must run first: it reads
 * data/config.xml and the preferences file, sets prefsName, and pushes sound, heart and
 * button-sound settings into SoundPlayer, HeartManager and XmlClickListener. Gold and per-level
 * star arrays are written back to preferences and flushed on each change.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.StringBuilder;
import com.my.ui.core.tool.miniui.MiniUiLayout;
import com.my.ui.core.tool.miniui.XmlClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏数据类
 */
public final class GameData {

	public static boolean uiDebug = false;

	public static boolean isWide = false;

	public static boolean debugLog = false;

	public static boolean cheatsEnabled = false;

	public static boolean TutorialOn = false;

	public static boolean adsDisabled = false;

	public static boolean animationDisabled = false;

	private static GameData instance = null;

	public static float designWidth = 480.0f;

	public static float designHeight = 800.0f;


	/**
	 * Shared dispatcher; its queued messages advance only when clearScreen calls update.
	 */
	public static com.badlogic.gdx.ai.msg.MessageDispatcher messageDispatcher = new com.badlogic.gdx.ai.msg.MessageDispatcher();



	/**
	 * Name of the preferences file that loadConfig hands to prefsName.
	 */
	public static final String prefsKey = "marblelost";

	/**
	 * Set only by loadConfig; every preference read or write here uses it, so loadConfig must run
	 * before them.
	 */
	public String prefsName;
	
	public boolean soundOn = true;

	public boolean musicOn = true;

	private int gold = 0;

	private int goldSpent = 0;

	private int jewel = 0;

	private int jewelSpent = 0;

	private int mode = 0;
	
	private int extraArg1 = 0;
	
	private int extraArg2 = 0;
	
	private boolean rated = false;

	private boolean isTablet = false;

	/**
	 * Maps a level name to 24 star slots; loadStars fills an entry and setStar mutates it in
	 * place.
	 */
	private Map<String, int[]> starsByLevel = new HashMap<String, int[]>();

	private StringBuilder cacheX = new StringBuilder();

	private StringBuilder cacheY = new StringBuilder();

	private GameData() {
		// Screen size in inches per axis; a diagonal above 4 inches marks a tablet. For example,
		// 1080x1920 at 440 ppi gives about 2.45 and 4.36, a diagonal of about 5.0.
		double ratio = com.badlogic.gdx.Gdx.graphics.getWidth() / com.badlogic.gdx.Gdx.graphics.getPpiX();
		double ratio2 = com.badlogic.gdx.Gdx.graphics.getHeight() / com.badlogic.gdx.Gdx.graphics.getPpiY();
		if (Math.sqrt(Math.pow(ratio, 2) + Math.pow(ratio2, 2)) > 4) {
			isTablet = true;
		}
	}

	public static GameData getInstance() {
		if (instance == null) {
			instance = new GameData();
			// Keeps one design side fixed and scales the other by aspect: 1080x1920 gives ratio
			// 0.5625, so width stays 480 and height becomes 480/0.5625 = 853. A ratio of exactly
			// 0.6 keeps 480x800.
			float ratio = (float) com.badlogic.gdx.Gdx.graphics.getWidth() / com.badlogic.gdx.Gdx.graphics.getHeight();
			if (ratio > 0.6f) {
				designHeight = 800;
				designWidth = (int) (800 * ratio);
			}
			if (ratio < 0.6f) {
				designWidth = 480;
				designHeight = (int) (480 / ratio);
			}
		}
		return instance;
	}

	public final void loadStars(String level) {
		// Slots default to -1 and slot 0 to 0 before saved values override them. The array is
		// registered before parsing, so parsed values land in the stored array.
		final int[] stars = new int[24];
		// 默认为-1
		for (int i = 0; i < stars.length; i++) {
			stars[i] = -1;
		}
		// 第一关默认为0星
		stars[0] = 0;
		starsByLevel.put(level, stars);
		String starStr = com.badlogic.gdx.Gdx.app.getPreferences(prefsName).
				getString(level);
		if (starStr != null && starStr.length() > 0) {
			// The saved form is comma-separated. Spaces are removed and empty fields keep their
			// default, so "3, ,1" sets only slots 0 and 2. Fields past slot 23 are ignored, and a
			// non-numeric field throws NumberFormatException.
			String[] starsSplit = starStr.replaceAll(" ", "").trim().split(",");
			if (starsSplit.length > 0) {
				for (int i = 0; i < starsSplit.length && i < stars.length; i++) {
					if (starsSplit[i].length() > 0) {
						stars[i] = Integer.valueOf(starsSplit[i]);
					}
				}
				if (debugLog) {
					System.err.println(level + " >>> " + starStr);
				}
			}
		}
	}




	public final void addGold(final int gold) {
		// Zero or negative amounts are ignored; the new total is flushed to the gold key at once.
		if (gold > 0) {
			this.gold += gold;
			Preferences preferences = com.badlogic.gdx.Gdx.app.getPreferences(prefsName);
			preferences.putInteger("gold", this.gold);
			preferences.flush();
		}
	}

	public final int[] getStars(final String level) {
		// Returns null for a level loadStars has not loaded.
		return this.starsByLevel.get(level);
	}

	public final boolean hasEnoughStars(final String level) {
		boolean enough = false;
		final int[] stars = this.getStars(level);
		// True only when slots 0 to 22 all hold more than 10; the first failing slot ends the loop
		// with false. Slot 23 is not checked.
		for (int i = 0; i < 23; i++) {
			if (stars.length > i && stars[i] > 10) {
				enough = true;
			} else {
				enough = false;
				break;
			}
		}
		return enough;
	}

	private static String toCsv(int[] arr) {
		// Every value is followed by a comma, so {0,-1} becomes "0,-1,"; the split in loadStars
		// drops the trailing empty field.
		final StringBuffer sb = new StringBuffer();
		for (int i : arr) {
			sb.append(i);
			sb.append(',');
		}
		return sb.toString();
	}

	public final void setStar(String level, int index, int star) {
		int[] levelStars = this.starsByLevel.get(level);
		// Out-of-range indexes and unchanged values skip the write; otherwise the whole array is
		// saved.
		if (index < levelStars.length && index >= 0
				&& levelStars[index] != star) {
			levelStars[index] = star;
			Preferences preferences = com.badlogic.gdx.Gdx.app.getPreferences(prefsName);
			preferences.putString(level, toCsv(levelStars));
			preferences.flush();
		}
	}

	public final void saveStars(String level) {
		Preferences preferences = com.badlogic.gdx.Gdx.app.getPreferences(prefsName);
		int[] stars = this.starsByLevel.get(level);
		preferences.putString(level, toCsv(stars));
		preferences.flush();
	}

	public final long getLongPref(final String key, final long defaultValue) {
		Preferences preferences = com.badlogic.gdx.Gdx.app.getPreferences(prefsName);
		return preferences.getLong(key, defaultValue);
	}

	/**
	 * 载入配置
	 * 
	 */
	public static void loadConfig() {
		// 载入游戏配置
		MiniUiLayout layout = new MiniUiLayout();
		layout.loadLayout("data/config.xml", null,
				null);

		// 载入偏好数据
		GameData data = getInstance();
		final String key = GameData.prefsKey;
		int gold = layout.getIntVariable("initGold");
		int jewel = layout.getIntVariable("initJewel");
		data.prefsName = key;
		Preferences preferences = com.badlogic.gdx.Gdx.app.getPreferences(data.prefsName);
		data.soundOn = preferences.getBoolean("sound", data.soundOn);
		data.musicOn = preferences.getBoolean("music", data.musicOn);
		float soundVolume = preferences.getFloat("soundVolume", 1.0f);
		float musicVolume = preferences.getFloat("musicVolume");
		// The config values initGold and initJewel apply only when the preferences lack gold or
		// jewel.
		data.gold = preferences.getInteger("gold", gold);
		data.jewel = preferences.getInteger("jewel", jewel);
		data.mode = preferences.getInteger("mode", 0);
		data.extraArg1 = preferences.getInteger("arg1", 0);
		data.extraArg2 = preferences.getInteger("arg2", 0);
		data.rated = preferences.getBoolean("rated", false);
		SoundPlayer.musicEnabled = data.musicOn;
		SoundPlayer.soundEnabled = data.soundOn;
		SoundPlayer.musicVolume = musicVolume;
		SoundPlayer.soundVolume = soundVolume;
		// 同步配置于miniUi和XmlClickListener
		GameContext.miniUi = layout;
		// heart_time is truncated to a whole long and heart_max to an int before refresh uses
		// them.
		HeartManager.heartInterval = (long) layout.getFloatVariable("heart_time");
		HeartManager.defaultStars = (int) layout.getFloatVariable("heart_max");
		HeartManager.getInstance().refresh();
		XmlClickListener.defaultIndex = layout.getIntVariable("buttonSound");
	}

	public static void clearScreen() {
		// Clears to opaque black and then advances the message dispatcher, so delayed messages
		// depend on this being called.
		com.badlogic.gdx.Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
		com.badlogic.gdx.Gdx.gl.glClear(com.badlogic.gdx.Gdx.gl.GL_COLOR_BUFFER_BIT);

		messageDispatcher.update();
	}
}
