package com.synovik.game.zuma.lib.engine;

/**
 * What the chain engine and the overlay screens ask of the game screen.
 */
public interface EngineListener {
	/** The chain reached the hole and may be pushed back: offer the revive screen. */
	void showProgressScreen();

	/** The revive was declined: the level is lost. */
	void onLevelFailed();

	/** Play goes on after the pause menu or a revive. */
	void continueGame();

	/** The level starts again in place. */
	void restartLevel();

	/** Leaves for the menu screen the name selects ("re_menu", "re_challenge", ...). */
	void returnTo(String name);

	/** Goes on to the next level. */
	void nextLevel();
}
