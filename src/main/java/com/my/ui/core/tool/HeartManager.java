/*
 * Lazily creates one shared instance that loads a star count and a heart start time from GameData
 * preferences when refresh is called. A start time missing from the store is written back as now
 * plus heartInterval, so later refreshes read that same value.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.StringBuilder;

public final class HeartManager {
    private static HeartManager instance = null;
    public static int defaultStars = 9;
    /**
     * Milliseconds added to the current time, so 300000 is five minutes.
     */
    public static long heartInterval = 300000;
    private long stars;
    private StringBuilder starBuffer = new StringBuilder();
    private StringBuilder heartBuffer = new StringBuilder();
    private long startTime = 0;

    private HeartManager() {
        this.stars = (long) defaultStars;
    }

    public final void refresh() {
        long defaultTime = System.currentTimeMillis() + heartInterval;
        this.startTime = GameData.getInstance().getLongPref("start_heart_time_3", defaultTime);
        // Equality with defaultTime is taken to mean nothing was stored, so the value is saved and
        // flushed.
        if (this.startTime == defaultTime) {
            GameData gameData = GameData.getInstance();
            long startTime = this.startTime;
            Preferences preferences = Gdx.app.getPreferences(gameData.prefsName);
            preferences.putLong("start_heart_time_3", startTime);
            preferences.flush();
        }
        this.stars = GameData.getInstance().getLongPref("stars_num_3", (long) defaultStars);
    }

    public static HeartManager getInstance() {
        if (instance == null) {
            instance = new HeartManager();
        }
        return instance;
    }
}
