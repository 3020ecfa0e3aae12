package com.synovik.game.zuma.main.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;

import org.junit.Test;

import com.my.ui.core.tool.TweenGroup;
import com.synovik.game.zuma.GameBoard;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.ball.BallType;
import com.synovik.game.zuma.lib.engine.BallChainEngine;
import com.synovik.game.zuma.main.score.Score;

/**
 * Scoring of cleared groups as the engine reports them: 10 a ball, plus 10 for each combo already
 * made; a chain reaction at step n scores (n + 1) times; the HUD's pass screen reads the bests.
 */
public class BallTriggerHandlerTest {
	private static LinkedList<Ball> balls(int count) {
		LinkedList<Ball> balls = new LinkedList<Ball>();
		for (int i = 0; i < count; i++) {
			// Colour 1, from the pool set up by initPools.
			balls.add(BallChainEngine.borrowBall(1));
		}
		return balls;
	}

	@Test
	public void clearedGroupsScoreByBallsComboAndChainStep() {
		GameBoard.init();
		BallChainEngine.initPools();
		BallTriggerHandler handler = new BallTriggerHandler(GameBoard.assets);
		// Score is static; the reset keeps earlier tests' points out.
		Score.reset();

		// Matches made by a shot raise the combo, which adds to the next ones.
		handler.onBallsCleared(balls(3), 0, false, null);
		assertEquals(30, Score.getScore());
		// 4 x 10, plus 10 for the one combo already made, gives 50.
		handler.onBallsCleared(balls(4), 0, false, null);
		assertEquals(30 + 50, Score.getScore());
		assertEquals(2, Score.getComboCount());
		// A chain reaction at step 2 triples and leaves the combo alone.
		handler.onBallsCleared(balls(3), 2, false, null);
		// 3 x 10 x 3 = 90: a chain reaction gets no combo bonus.
		assertEquals(80 + 90, Score.getScore());
		assertEquals(2, Score.getComboCount());
		assertEquals(2, Score.getBestLevel());
		// Balls a special shot clears get the combo bonus but do not raise it.
		handler.onBallsCleared(balls(1), 0, true, null);
		// 10 for the ball plus 2 x 10 combo bonus.
		assertEquals(170 + 30, Score.getScore());
		assertEquals(2, Score.getComboCount());

		// A miss after a chain step keeps the combo; a plain miss ends it.
		handler.updateCombo(1);
		assertEquals(2, Score.getComboCount());
		handler.updateCombo(0);
		assertEquals(0, Score.getComboCount());
		assertEquals(2, Score.getBestCombo());
		handler.onBallsCleared(balls(3), 0, false, null);
		// With the combo back at 0, the match scores just 3 x 10.
		assertEquals(200 + 30, Score.getScore());

		// A shot through a gap of the chain counts as a gap clear; each end bonus marker is 100.
		LinkedList<Ball> throughGap = balls(3);
		// One crossing ball makes the whole group a gap clear.
		throughGap.get(0).markCrossing();
		handler.onBallsCleared(throughGap, 0, false, null);
		assertEquals(1, Score.getClearCount());
		int before = Score.getScore();
		handler.showStageScore(100, 100);
		assertEquals(before + 100, Score.getScore());
	}

	@Test
	public void groupWithABombFirstClosesItsGapsAtItsOwnChainStep() {
		GameBoard board = new GameBoard(1);
		LinkedList<Ball> group = balls(3);
		group.getFirst().applyEffect(BallType.BOMB, true, 30);
		StringBuilder steps = new StringBuilder();
		// The callback receives each chain step at which the group's gaps close.
		board.trigger.onBallsCleared(group, 2, false, step -> steps.append(step));
		board.run(1);
		// The group's effects close its gaps once, at its chain step, 2; not over again at 0.
		assertEquals("2", steps.toString());
	}

	@Test
	public void propFadeOverAPlainBallRunsOut() {
		GameBoard board = new GameBoard(1);
		board.trigger.showBallFade(BallChainEngine.borrowBall(1));
		board.run(4);
		assertTrue(GameBoard.<LinkedList<?>> field(TweenGroup.getGroup(4), "queue").isEmpty());
	}
}
