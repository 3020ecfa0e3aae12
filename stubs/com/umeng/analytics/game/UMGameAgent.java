// Stand-in for Umeng's game analytics SDK class com.umeng.analytics.game.UMGameAgent (outside
// code, not available). getConfigParams answers the online parameters as cached on the device:
// the string stored under the key in the app's SharedPreferences file "umeng_online_params",
// null when absent. Nothing is fetched.
package com.umeng.analytics.game;

import android.content.Context;

public class UMGameAgent {
	public static final String PREFS_NAME = "umeng_online_params";

	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
	}
}
