package com.synovik.game.zuma.lib.sound;

/**
 * The sound effects the balls, the frog and the chain engine play. An implementation plays the
 * numbered effects (the number is the sound's slot) and the music; the engine calls them by the
 * named effects below, each of which is one numbered effect.
 */
public interface SoundPlayer {
	/**
	 * The slots are not contiguous: slots 4, 9 and 11 have no method.
	 */
	void playEffect0();

	void playEffect1();

	void playEffect2();

	void playEffect3();

	void playEffect5();

	void playEffect6();

	void playEffect7();

	void playEffect8();

	void playEffect10();

	void playEffect12();

	void playEffect13();

	void playEffect14();

	void playEffect15();

	/** The level's background music starts. */
	void startMusic();

	/** The frog fires a ball. */
	default void playShot() {
		// An implementation may override a named effect; otherwise the named effect plays the slot
		// shown.
		playEffect0();
	}

	/** Balls knock together: a shot goes into the chain, or a closed gap makes no match. */
	default void playHit() {
		// A shot landing and a gap closed without a match play the same slot.
		playEffect1();
	}

	/** Balls pop: a bomb goes off, or a prop ball is collected. */
	default void playPop() {
		playEffect2();
	}

	/** A match of three or more. */
	default void playMatch() {
		playEffect3();
	}

	/** Closing a gap makes a match. */
	default void playChainMatch() {
		// Slot 5, not the shot match's slot 3, so a match made by closing a gap sounds different.
		playEffect5();
	}

	/** The frog swaps its current and next ball. */
	default void playSwap() {
		playEffect6();
	}

	/** The chain starts rolling backwards. */
	default void playReverse() {
		playEffect7();
	}

	/** The chain slows down. */
	default void playSlow() {
		playEffect8();
	}

	/** A breaker arrow breaks the ball it hits. */
	default void playBreak() {
		playEffect10();
	}

	/** A shot clears every ball of a colour. */
	default void playColorClear() {
		playEffect12();
	}

	/** The frog fires a lightning beam. */
	default void playLightning() {
		playEffect13();
	}

	/** The frog fires a bomb. */
	default void playSpecialShot() {
		playEffect14();
	}

	/** A prop shows on a ball. */
	default void playStateChange() {
		playEffect15();
	}
}
