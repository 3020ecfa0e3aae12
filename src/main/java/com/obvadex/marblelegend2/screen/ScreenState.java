package com.obvadex.marblelegend2.screen;

/**
 * States of the game screen; each state other than PLAYING draws its overlay over the board.
 */
public final class ScreenState {
	/** The board runs and takes input. */
	public static final int PLAYING = 0;
	/** The pause menu is shown. */
	public static final int PAUSED = 1;
	/** The level is lost: the over screen is shown. */
	public static final int OVER = 2;
	/** The chain reached the hole: the revive screen is shown. */
	public static final int PROGRESS = 3;
	/** The level is passed: the pass screen is shown. */
	public static final int PASSED = 4;
}
