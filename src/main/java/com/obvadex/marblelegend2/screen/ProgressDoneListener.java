/*
 * Fires when the load overlay's slide-in completes: gives input to its stage and sets introDone,
 * which lets render update and draw the progress bar.
 */
package com.obvadex.marblelegend2.screen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ProgressDoneListener implements TweenCallback {

	final LoadProgressScreen screen;

	ProgressDoneListener(LoadProgressScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		com.badlogic.gdx.Gdx.input.setInputProcessor(screen.ui);
		screen.introDone = true;
	}
}
