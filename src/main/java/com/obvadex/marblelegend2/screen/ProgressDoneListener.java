package com.obvadex.marblelegend2.screen;

import aurelienribon.tweenengine.a;
import aurelienribon.tweenengine.m;

/**
 * End-of-intro callback for LoadProgressScreen.
 */
final class ProgressDoneListener implements m {

	final LoadProgressScreen screen;

	ProgressDoneListener(LoadProgressScreen screen) {
		this.screen = screen;
	}

	@Override
	public void a(int type, a<?> source) {
		// Input goes to the overlay stage only after the animation, so buttons cannot be hit
		// mid-slide.
		com.badlogic.gdx.i.d.a(screen.ui);
		screen.introDone = true;
	}
}
