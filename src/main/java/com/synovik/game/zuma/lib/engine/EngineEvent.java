package com.synovik.game.zuma.lib.engine;

/**
 * States of the chains and events of the game, kept by GameState. States count from 1, in the
 * order of the cases of BallChainEngine.updateState.
 */
public final class EngineEvent {
	/** The chain rolls along the track at its normal speed. */
	public static final int ROLLING_IN = 1;
	/** The intro sprites run along the track before the chain comes in. */
	public static final int INTRO_SCROLL = 2;
	/** The chain slides in fast until all of it is on the track. */
	public static final int INTRO_DONE = 3;
	/** The chain rolls at its slow speed for a while. */
	public static final int SLOW = 4;
	/** The chain rolls backwards for a while. */
	public static final int REVERSE = 5;
	/** The chain is pushed back for a while: by a prop ball, or when it reached the hole and the player may go on. */
	public static final int PUSH_BACK = 6;
	/** The chain has gone down the hole. */
	public static final int SWALLOWED = 7;
	/** The end-of-level bonus has been counted. */
	public static final int SCORED = 8;
	/** The chain reached the hole: it slides down it. */
	public static final int DEFEAT = 9;
	/** Every ball is cleared: the end-of-level bonus runs along the track. */
	public static final int CLEARED = 10;

	/** Labels shown for a cleared prop ball. */
	public static final int BACK = REVERSE;
	/**
	 * BACK and PAUSE are the state values REVERSE (5) and PUSH_BACK (6).
	 */
	public static final int PAUSE = PUSH_BACK;

	/** Events. */
	public static final int FAILED = 11;
	/**
	 * Events continue from 11, past the last state, so no event value equals a state value.
	 */
	public static final int PASSED = 12;
	public static final int RESUMED = 13;
	public static final int RESTARTED = 14;
	/** The time of a challenge is up: its label is shown, then the level is finished. */
	public static final int TIME = 15;
	/**
	 * TARGET_REACHED shares TIME's value 15, so GameState.fire stores 15 for it.
	 */
	public static final int TARGET_REACHED = TIME;
	/**
	 * GameState.fire turns this into FAILED.
	 */
	public static final int TARGET_MISSED = 16;
}
