package com.synovik.game.zuma.lib.ball;

/**
 * Ball states. A plain ball is NORMAL. The prop states show one of the overlay sprites 120..126
 * and 128, and the value of each is the index of its sprite; 127 is the rotating effect frame.
 * The prop names, the effect each has when its ball is cleared and the frog's loaded-ball states
 * are other names for the same values.
 */
public final class BallType {
	/**
	 * Zero, the value of an int field that was never set.
	 */
	public static final int NORMAL = 0;

	public static final int OVERLAY_120 = 120;
	public static final int OVERLAY_121 = 121;
	public static final int OVERLAY_122 = 122;
	public static final int OVERLAY_123 = 123;
	public static final int OVERLAY_124 = 124;
	public static final int OVERLAY_125 = 125;
	public static final int MATCHED = 126;
	public static final int ROTATING = 127;
	public static final int STATIONARY = 128;
	/** Drawn with the arrow animation. */
	public static final int FLYING = 129;
	/** Drawn with the light ball animation. */
	public static final int FALLING = 130;
	/** Not drawn. */
	public static final int POPPING = 131;
	public static final int SPINNING = 132;

	// Prop icons, in the frame order of the fading prop effect: back, aim, slow, arrow, clear,
	// light, pause, bomb.
	public static final int BACK = OVERLAY_120;
	public static final int AIM = OVERLAY_121;
	public static final int SLOW = OVERLAY_122;
	public static final int ARROW = OVERLAY_123;
	public static final int CLEAR = OVERLAY_124;
	public static final int LIGHT = OVERLAY_125;
	/**
	 * PAUSE and BOMB are MATCHED (126) and STATIONARY (128). 127, the rotating frame, lies between
	 * them and is no prop.
	 */
	public static final int PAUSE = MATCHED;
	public static final int BOMB = STATIONARY;
	/**
	 * These lie past the overlay sprites, at 129 and 130, so they are drawn with their animations
	 * instead of an overlay. ARROW_ALT is not equal to ARROW, which is 123.
	 */
	public static final int ARROW_ALT = FLYING;
	public static final int CLEAR_ALT = FALLING;

	// What a cleared prop ball does: the chain rolls back (back), is pushed back (pause) or slows
	// down; the frog loads a breaker (arrow), a laser sight (aim), lightning (light) or a bomb; a
	// rainbow ball (clear) matches any colour while it is on the chain.
	public static final int REVERSE = BACK;
	public static final int PUSH_BACK = PAUSE;
	public static final int BREAKER = ARROW;
	public static final int LASER = AIM;
	public static final int LIGHTNING = LIGHT;
	public static final int RAINBOW = CLEAR;

	// The frog's loaded ball: a bomb, a breaker arrow (one of a combo of shots) or a rainbow ball.
	public static final int CHARGED = BOMB;
	/**
	 * Aliases share values, so one switch can't hold two names of a value as case labels. CHARGED
	 * is 128, COMBO is 129 and HINT is 124.
	 */
	public static final int COMBO = FLYING;
	public static final int HINT = RAINBOW;
}
