package com.synovik.game.zuma.lib.engine;

import com.synovik.game.zuma.lib.ball.Ball;

import java.util.ArrayList;

/**
 * The state the chains of a level share (EngineEvent states), the game event the screen reads,
 * and the chains themselves.
 */
public final class GameState {
	/** How long the slow, reverse and push-back states last, in seconds. */
	private static final float SLOW_TIME = 8.0F;
	private static final float REVERSE_TIME = 1.5F;
	private static final float PUSH_BACK_TIME = 2.5F;

	private ArrayList<BallChainEngine> chains = new ArrayList<BallChainEngine>();
	/**
	 * A new state starts with the intro, as clear() and a restart do.
	 */
	private int state = EngineEvent.INTRO_SCROLL;
	/**
	 * 0 means no event; events start at 11.
	 */
	private int event = 0;
	private float stateTime = 0.0F;

	public void addChain(BallChainEngine chain) {
		chains.add(chain);
	}

	/**
	 * Drops the chains and starts over with the intro.
	 */
	public void clear() {
		chains.clear();
		state = EngineEvent.INTRO_SCROLL;
		event = 0;
		stateTime = 0.0F;
	}

	public ArrayList<BallChainEngine> getChains() {
		return chains;
	}

	public int getState() {
		return state;
	}

	/**
	 * The end states are shared, so they wait for every chain: the board is cleared when every
	 * chain is finished, the bonus is counted when every chain has run it, and the chains are
	 * swallowed when none is left on the track.
	 */
	public void setState(int next) {
		// With no chains the loop is skipped, so any state is taken at once.
		for (int i = 0; i < chains.size(); i++) {
			BallChainEngine chain = chains.get(i);
			// One chain that is not ready leaves the state and its timer unchanged; a later call
			// has to try again.
			if (next == EngineEvent.CLEARED && !chain.isFinished()) {
				return;
			}
			if (next == EngineEvent.SCORED && !chain.isProgressDone()) {
				return;
			}
			// An empty chain counts as swallowed, as does a chain whose head has gone down.
			if (next == EngineEvent.SWALLOWED && chain.getBallCount() > 0 && !chain.isHeadSwallowed()) {
				return;
			}
		}
		state = next;
		// Setting a timed state again restarts its full time; slow twice lasts 8 s from the second
		// call. Other states keep the old stateTime, which update reads only in the timed states.
		if (next == EngineEvent.SLOW) {
			stateTime = SLOW_TIME;
		} else if (next == EngineEvent.REVERSE) {
			stateTime = REVERSE_TIME;
		} else if (next == EngineEvent.PUSH_BACK) {
			stateTime = PUSH_BACK_TIME;
		}
	}

	public int getEvent() {
		return event;
	}

	/**
	 * A restart plays the intro again.
	 */
	public void setEvent(int next) {
		event = next;
		// Only RESTARTED changes the state; other events leave the chains as they are.
		if (next == EngineEvent.RESTARTED) {
			state = EngineEvent.INTRO_SCROLL;
			stateTime = 0.0F;
		}
	}

	/**
	 * A missed challenge target fails the level; a reached one is finished by the trigger's time
	 * label.
	 */
	public void fire(int target) {
		if (target == EngineEvent.TARGET_MISSED) {
			event = EngineEvent.FAILED;
		} else {
			event = target;
		}
	}

	/**
	 * The chains are in play: they roll, take shots, spawn and clear balls.
	 */
	public boolean isRunning() {
		return state == EngineEvent.ROLLING_IN || state == EngineEvent.SLOW
				|| state == EngineEvent.REVERSE || state == EngineEvent.PUSH_BACK;
	}

	/**
	 * The frog may fire while the chains are in play.
	 */
	public boolean isReady() {
		return isRunning();
	}

	/**
	 * New balls come in while the chains roll forward.
	 */
	public boolean isSpawning() {
		return state == EngineEvent.ROLLING_IN || state == EngineEvent.SLOW;
	}

	/**
	 * A cleared ball that still showed its prop; nothing reads a count of these, so none is kept.
	 */
	public void collectBonus(Ball ball) {
	}

	/**
	 * Ends the timed states, and turns the end states into the level's event.
	 */
	public void update(float delta) {
		// Any time below 0 is dropped. Reverse ends after 1.5 s of deltas.
		if (state == EngineEvent.SLOW || state == EngineEvent.REVERSE || state == EngineEvent.PUSH_BACK) {
			stateTime -= delta;
			if (stateTime <= 0.0F) {
				state = EngineEvent.ROLLING_IN;
			}
		} else if (state == EngineEvent.SWALLOWED) {
			// The event is set again on every update while the state holds.
			event = EngineEvent.FAILED;
		} else if (state == EngineEvent.SCORED) {
			event = EngineEvent.PASSED;
		}
	}
}
