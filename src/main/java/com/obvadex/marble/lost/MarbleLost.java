/*
 * Android activity that hosts the libGDX game and links its requests to the SDK ad and analytics
 * layer. The game calls the ActionResolver methods here, and most of them post a message code to
 * handler, which runs the SDK call on the main thread. Lifecycle events are passed on to SDK, and
 * SDK rewards come back through reward() to resume play. The static OVER_TIMES counter is shared
 * by canRevive and appLoadFinish and sets how often a revive video is offered.
 */
package com.obvadex.marble.lost;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obvadex.commons.RewardListener;
import com.obvadex.commons.SDK;
import com.obvadex.commons.ads.AdBannerType;
import com.obvadex.commons.ads.AdNativeType;
import com.obvadex.commons.ads.canvas.listener.OnExitListener;
import com.obvadex.marblelegend2.MarbleLegend2;
import com.obvadex.marblelegend2.screen.ZFQGamePassScreen;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.bill.BillItem;

public class MarbleLost extends AndroidApplication implements ActionResolver, RewardListener {
	/**
	 * Message codes for handler; handleMessage switches on msg.what, so every code must stay
	 * distinct.
	 */
	private final int SHOW_CP_ADS1 = 0x70;
	private final int AD_CHECK = 0x83;
	private final int SHOW_CP_ADS2 = 0x71;
	private final int SHOW_ADS = 1;
	private final int SHOW_MORE = 12;
	private final int NOT_SUPPORT = 2;
	private final int HIDE_ADS = 0;
	private final int LEV_LOCK = 3;
	private static final int SHOW_PAUSE = 6;
	private static final int SHOW_BEGIN = 7;
	private static final int PLAY_VIDEO = 0x4D;
	/**
	 * Game-overs counted since the last offered revive video or the last app load.
	 */
	static int OVER_TIMES = 0;
	private MarbleLegend2 game;

	public MarbleLost() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: the game is built with this activity as its resolver and given to libGDX
		// before SDK starts, and the reward listener is set so rewards reach game.gameBack.
		super.onCreate(savedInstanceState);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useImmersiveMode = true;
		game = new MarbleLegend2(this);
		initialize(game, cfg);
		SDK.setNativeAdType(AdNativeType.SQUARE_ROTATION);
		SDK.onCreate(this);
		SDK.setRewardListener(this);
		SDK.showFullScreen(this);
		SDK.adRequestBanner(this, AdBannerType.CENTER_BOTTOM);
	}

	@Override
	protected void onDestroy() {
		SDK.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onBackPressed() {
		// The back button is handed to SDK; super is not called.
		SDK.onBackPressed();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		SDK.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		SDK.onResume(this);
		// Refreshed on each resume, so the game sees the current SDK switch.
		MarbleLegend2.showzuma = SDK.getDevAdSwitch();
		super.onResume();
	}

	static public boolean isConnectedToInternet(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
		if (info != null) {
			// Returns true at the first network reporting CONNECTED; a null or empty list gives
			// false.
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the begin screen the SDK exit prompt is shown and confirming kills the process; on
		// any other screen the game handles back itself.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (game.isMainScreen()) {
				SDK.exit(this, new OnExitListener() {

					@Override
					public void onExitEvent() {
						SDK.exitExtra();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				});
			} else {
				this.game.backEvent();
			}
		}
		return false;
	}

	@Override
	public void showAd() {
		handler.sendEmptyMessage(SHOW_ADS);
	}

	@Override
	public void hideAd() {
		handler.sendEmptyMessage(HIDE_ADS);
	}

	@Override
	public void notSupport() {
		handler.sendEmptyMessage(NOT_SUPPORT);
	}

	@Override
	public void levelLock() {
		handler.sendEmptyMessage(LEV_LOCK);
	}

	@Override
	public void showCpAd(int type) {
		// The type is ignored: game ad 1 is always shown.
		handler.sendEmptyMessage(SHOW_CP_ADS2);
	}

	@Override
	public void showMore() {
		handler.sendEmptyMessage(SHOW_MORE);
	}

	@Override
	public void noAd() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Opens the store page of a fixed package; when no activity can open it, the error is
			// ignored.
			intent.setData(Uri.parse("market://details?id=com.obvadex.marblelegendpay"));
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	@Override
	public void showGooglePlay() {
		try {
			// The handler calls SDK.devAdClick for this code.
			handler.sendEmptyMessage(AD_CHECK);
		} catch (ActivityNotFoundException e) {
		}
	}

	@Override
	public void clearGame(String fName) {
	}

	@Override
	public void googleSignIn() {
	}

	@Override
	public void showPause() {
		handler.sendEmptyMessage(SHOW_PAUSE);
	}

	@Override
	public void hidePause() {
		handler.sendEmptyMessage(SHOW_BEGIN);
	}

	/**
	 * Built while the activity is constructed, so it uses that thread's looper, the main one.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_CP_ADS1:
				SDK.showGameAd(MarbleLost.this, 0);
				break;
			case SHOW_CP_ADS2:
				SDK.showGameAd(MarbleLost.this, 1);
				break;
			case SHOW_MORE:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// SHOW_MORE opens the store page of this app's own package.
				intent.setData(Uri.parse("market://details?id=" + getPackageName()));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				break;
			case AD_CHECK:
				SDK.devAdClick();
				break;
			case PLAY_VIDEO:
				SDK.playVideo(MarbleLost.this);
				break;
			}
		}
	};

	@Override
	public void facebookSignin() {
	}

	@Override
	public void showInviteFriends() {
	}

	@Override
	public void appLoadFinish() {
		// Both game-over counters are reset before the video request is posted.
		OVER_TIMES = 0;
		ZFQGamePassScreen.AD_TIMES = 0;
		handler.sendEmptyMessage(PLAY_VIDEO);
	}

	@Override
	public void showRate() {
		handler.sendEmptyMessage(SHOW_CP_ADS1);
	}

	@Override
	public boolean onBuyItem(BillItem item) {
		return false;
	}

	@Override
	public void startLevel(String stage) {
		SDK.startLevel(stage);
	}

	@Override
	public void failLevel(String stage) {
		SDK.failLevel(stage);
	}

	@Override
	public void finishLevel(String stage) {
		SDK.finishLevel(stage);
	}

	@Override
	public boolean canRevive() {
		// Each call counts one game-over, and a video is offered only when SDK can play one and
		// the count is 3 or more, for example false, false, true, then it starts again; while no
		// video is ready the count keeps rising, so the first call after one is ready returns
		// true.
		OVER_TIMES++;
		boolean showVideo = false;
		if (SDK.canPlayVideo()) {
			if (OVER_TIMES >= 3) {
				showVideo = true;
			}
		}
		if (showVideo) {
			OVER_TIMES = 0;
		}
		return showVideo;
	}

	@Override
	public void reward() {
		// Resumes play only when a GameScreen is showing.
		this.game.gameBack();
	}

	@Override
	public boolean isNativeAd() {
		return SDK.getNativeLoaded();
	}

	@Override
	public void nativeAdShow(final float w, final float h, final float x, final float y) {
		// Posted to the UI thread because the SDK ad views must be changed there; the sizes are
		// cut to ints, so 120.7 becomes 120.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The banner stays only when SDK allows it together with the native ad.
				if (!SDK.getNativeWithBanner()) {
					SDK.hideBanner(MarbleLost.this);
				}
				SDK.nativeAdShow((int) w, (int) h, (int) x, (int) y);
			}
		});
	}

	@Override
	public void nativeAdHide() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The banner comes back before the native ad is removed.
				SDK.showBanner(MarbleLost.this);
				SDK.nativeAdHide();
			}
		});
	}

	@Override
	public boolean getNativeWithNgs() {
		return SDK.getNativeWithNgs();
	}
}
