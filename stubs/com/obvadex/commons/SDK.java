// Stand-in for the ad/analytics SDK com.obvadex.commons.SDK (outside code, not available).
// It shows no ad and loads no native ad; a rewarded video is always ready and "plays" by
// calling the registered RewardListener at once; the exit dialog confirms at once; the remote
// dev-ad switch and its click hand on to the app's own DevAd for the activity given to
// onCreate; level start/finish/fail reports are logged.
package com.obvadex.commons;

import android.app.Activity;
import android.util.Log;

import com.obvadex.commons.ads.AdBannerType;
import com.obvadex.commons.ads.AdNativeType;
import com.obvadex.commons.ads.canvas.listener.OnExitListener;
import com.obvadex.marble.lost.DevAd;

public class SDK {
	private static final String TAG = "SDK";

	private static Activity activity;

	private static RewardListener rewardListener;

	public static void onCreate(Activity activity) {
		SDK.activity = activity;
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
		if (SDK.activity == activity) {
			SDK.activity = null;
		}
	}

	public static void onBackPressed() {
	}

	public static void setNativeAdType(AdNativeType type) {
	}

	public static void setRewardListener(RewardListener listener) {
		rewardListener = listener;
	}

	public static void showFullScreen(Activity activity) {
	}

	public static void adRequestBanner(Activity activity, AdBannerType type) {
	}

	public static void showBanner(Activity activity) {
	}

	public static void hideBanner(Activity activity) {
	}

	public static void showGameAd(Activity activity, int type) {
	}

	public static boolean getNativeLoaded() {
		return false;
	}

	public static boolean getNativeWithBanner() {
		return false;
	}

	public static boolean getNativeWithNgs() {
		return false;
	}

	public static void nativeAdShow(int w, int h, int x, int y) {
	}

	public static void nativeAdHide() {
	}

	public static boolean canPlayVideo() {
		return true;
	}

	public static void playVideo(Activity activity) {
		if (rewardListener != null) {
			rewardListener.reward();
		}
	}

	public static boolean getDevAdSwitch() {
		return activity != null && DevAd.isAdOn(activity);
	}

	public static void devAdClick() {
		if (activity != null) {
			DevAd.adClicked(activity);
		}
	}

	public static void exit(Activity activity, OnExitListener listener) {
		listener.onExitEvent();
	}

	public static void exitExtra() {
	}

	public static void startLevel(String level) {
		Log.i(TAG, "startLevel " + level);
	}

	public static void finishLevel(String level) {
		Log.i(TAG, "finishLevel " + level);
	}

	public static void failLevel(String level) {
		Log.i(TAG, "failLevel " + level);
	}
}
