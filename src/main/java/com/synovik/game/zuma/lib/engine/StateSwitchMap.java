package com.synovik.game.zuma.lib.engine;

/**
 * Maps a chain state (EngineEvent, counting from 1) to its case in BallChainEngine.updateState.
 */
final class StateSwitchMap {
	static final int[] CASES = { EngineEvent.ROLLING_IN, EngineEvent.INTRO_SCROLL, EngineEvent.INTRO_DONE,
			EngineEvent.SLOW, EngineEvent.REVERSE, EngineEvent.PUSH_BACK, EngineEvent.SWALLOWED,
			EngineEvent.SCORED, EngineEvent.DEFEAT, EngineEvent.CLEARED };
}
