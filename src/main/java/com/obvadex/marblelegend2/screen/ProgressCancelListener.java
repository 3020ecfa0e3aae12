/*
 * Called when the loading bar completes: reports level failure to the game and clears introDone,
 * so render stops drawing the bar.
 */
package com.obvadex.marblelegend2.screen;

import com.my.ui.core.tool.CompleteCallback;

final class ProgressCancelListener implements CompleteCallback {
	final LoadProgressScreen screen;

	ProgressCancelListener(LoadProgressScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onComplete() {
		screen.game.onLevelFailed();
		screen.introDone = false;
	}
}
