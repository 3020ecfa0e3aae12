/*
 * Callbacks through which scoring and ball events are reported. BallTriggerHandler implements them
 * to update Score and to spawn pooled on-screen effects.
 */
package com.synovik.game.zuma.lib.trigger;

import com.my.ui.core.tool.IntListener;
import com.synovik.game.zuma.lib.ball.Ball;

import java.util.LinkedList;

public interface TriggerListener {
	public void showStageScore(float x, float y);
	
	public void updateCombo(int i);
	
	public void showBallEffect(int i, Ball ball);
	
	public void showBallFade(Ball ball);

	public void onBallsCleared(LinkedList<Ball> selectedBalls, int combo,
			boolean discoveredToClear, IntListener listener);
}
