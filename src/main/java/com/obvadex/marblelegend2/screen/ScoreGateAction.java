package com.obvadex.marblelegend2.screen;

import com.my.ui.core.tool.CompleteCallback;
import com.synovik.game.zuma.lib.engine.EngineEvent;
import com.synovik.game.zuma.main.score.Score;

/**
 * CompleteCallback that checks the current score against the screen's target once and fires either the
 * reached or the missed engine event.
 */
final class ScoreGateAction implements CompleteCallback {
	final GameScreen screen;

	ScoreGateAction(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void onComplete() {
		if (Score.getScore() >= screen.targetScore) {
			screen.gameEngine.fire(EngineEvent.TARGET_REACHED);
			// The listener is added only after the reached event is fired, so that firing does not
			// reach it; a later TARGET_REACHED finishes the level.
			screen.trigger.addListener(EngineEvent.TARGET_REACHED, new ActionCallback(this));
		}
		else {
			screen.gameEngine.fire(EngineEvent.TARGET_MISSED);
		}
	}
}
