package com.synovik.game.zuma.lib.engine;

/**
 * How many balls a chain brings: the initial chain, the total over the level, and how many have
 * come so far.
 */
public final class BallQueue {
	private int initialCount;
	private int totalCount;
	private int spawned;

	public BallQueue() {
	}

	/**
	 * Copies all three counts, so from here on the copy's spawned count moves on its own.
	 */
	public BallQueue(BallQueue queue) {
		this.initialCount = queue.initialCount;
		this.totalCount = queue.totalCount;
		this.spawned = queue.spawned;
	}

	public int getInitialCount() {
		return initialCount;
	}

	public void setInitialCount(int count) {
		initialCount = count;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int count) {
		totalCount = count;
	}

	public void setSpawned(int count) {
		spawned = count;
	}

	/** One more ball has come onto the track. */
	public void onSpawned() {
		spawned++;
	}

	/** The balls that have come so far, shown on the progress bar. */
	public int getProgressCount() {
		return spawned;
	}

	/** Every ball of the level has come. */
	public boolean isExhausted() {
		// At or above the total. A total of 0, or spawns past the total, reads as exhausted at
		// once.
		return spawned >= totalCount;
	}
}
