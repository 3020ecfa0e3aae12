package com.obvadex.marble.desktop;

import com.badlogic.gdx.Gdx;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.bill.BillItem;
import com.obvadex.marblelegend2.MarbleLegend2;

/**
 * Stand-in for the Android host's ActionResolver on a desktop: no ads, no store, no sign-in.
 * Store and ad requests are only logged; a purchase is never made. The rewarded video is always
 * ready and "plays" at once by handing the reward back to the game.
 */
public class DesktopResolver implements ActionResolver {
	MarbleLegend2 game;

	private void log(String what) {
		Gdx.app.log("DesktopResolver", what);
	}

	public void startLevel(String levelName) {
		log("start " + levelName);
	}

	public void finishLevel(String levelName) {
		log("finish " + levelName);
	}

	public void failLevel(String levelName) {
		log("fail " + levelName);
	}

	public void clearGame(String levelName) {
	}

	public void showAd() {
	}

	public void hideAd() {
	}

	public void showCpAd(int type) {
		log("no interstitial ad " + type);
	}

	public void showRate() {
		log("no interstitial ad");
	}

	public void showMore() {
		log("store page not opened");
	}

	public void appLoadFinish() {
		game.gameBack();
	}

	public boolean onBuyItem(BillItem iap) {
		return false;
	}

	public void notSupport() {
	}

	public void nativeAdShow(float w, float h, float x, float y) {
	}

	public void nativeAdHide() {
	}

	public void levelLock() {
	}

	public void showInviteFriends() {
	}

	public void showGooglePlay() {
		log("promoted app not opened");
	}

	public void facebookSignin() {
	}

	public void googleSignIn() {
	}

	public void showPause() {
	}

	public void hidePause() {
	}

	public boolean isNativeAd() {
		return false;
	}

	public boolean getNativeWithNgs() {
		return false;
	}

	public void noAd() {
		log("store page not opened");
	}

	public boolean canRevive() {
		return true;
	}
}
