package com.synovik.game.zuma.lib.engine;

/**
 * How a chain moves along its track: either a distance every interval (rolling), or a slide of
 * depth units every frame duration (a ball's step timer, see Ball.setStep).
 */
public final class PathStep {
	private float interval;
	private int distance;
	private int depth;
	private float frameDuration;

	/**
	 * Package-private and without setters, so only engine code builds a step and it never changes
	 * afterwards.
	 */
	PathStep(float interval, int distance, int depth, float frameDuration) {
		this.interval = interval;
		this.distance = distance;
		this.depth = depth;
		this.frameDuration = frameDuration;
	}

	/** Seconds between two moves of a rolling chain. */
	public float getInterval() {
		return interval;
	}

	/** Path units per move of a rolling chain. */
	public int getDistance() {
		return distance;
	}

	/** Path units per slide step; negative slides back. */
	public int getDepth() {
		return depth;
	}

	/** Seconds between two slide steps. */
	public float getFrameDuration() {
		return frameDuration;
	}
}
