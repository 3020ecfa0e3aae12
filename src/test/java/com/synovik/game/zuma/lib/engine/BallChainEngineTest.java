package com.synovik.game.zuma.lib.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import org.junit.Before;
import org.junit.Test;

import com.synovik.game.zuma.GameBoard;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.main.score.Score;

/**
 * The chain engine's rules on level 1 as GameScreen joins it. The frog fires colour 0 first; the
 * chain is laid out on the inner loop of the spiral, in the frog's clear view.
 */
public class BallChainEngineTest {
	private GameBoard board;
	private int from;

	@Before
	public void setUp() {
		board = new GameBoard(1);
		board.start();
		// 400 units short of the track's end puts the chain on the inner loop, before the hole,
		// which lies only a ball radius from the end.
		from = board.track.getLength() - 400;
	}

	@Test
	public void shotIsInsertedAndOnlyThreeOfAColourClearThenTheGapCloses() {
		LinkedList<Ball> balls = board.setChain(from, 1, 0, 1, 2);
		board.shootAt(balls.get(1));
		board.run(0.5F);
		// No match: the shot stays in the chain, next to the 0 it hit, and nothing scores.
		assertEquals("10012", board.colors());
		assertEquals(0, Score.getScore());
		assertNull(board.frog.getFlyingBall());

		// A shot beside the pair makes three 0s, and only those clear: "112" is left and 3 x 10 =
		// 30 is scored.
		board.shootAt(balls.get(2));
		board.run(0.3F);
		assertEquals("112", board.colors());
		assertEquals(30, Score.getScore());
		// The front segment falls back until it touches the rear one again.
		board.run(2);
		// Two units of slack on a ball spacing still count as touching.
		assertTrue(balls.get(1).getPathIndex() - balls.get(0).getPathIndex() <= Ball.SPACING + 2);
	}

	@Test
	public void closingGapMakesAChainReactionThatScoresOneChainStepUp() {
		// The shot clears the 0s; when the gap closes, the three 1s meet and clear at chain step
		// 1, leaving the 2.
		LinkedList<Ball> balls = board.setChain(from, 2, 1, 1, 0, 0, 1);
		board.shootAt(balls.get(3));
		board.run(3);
		assertEquals("2", board.colors());
		// 3 balls by the shot: 10 x 3; 3 by the chain reaction at step 1: 10 x 3 x 2.
		assertEquals(30 + 60, Score.getScore());
		// The best level is the highest chain step reached.
		assertEquals(1, Score.getBestLevel());
	}

	@Test
	public void restartLeavesTheOldChainsClosingGapBehind() {
		LinkedList<Ball> balls = board.setChain(from, 2, 1, 1, 0, 0, 1);
		board.shootAt(balls.get(3));
		// At 0.4 s the match has cleared but the gap is still closing.
		board.run(0.4F);
		// The 1 ahead of the gap the match left, about to be pulled back.
		Ball front = balls.get(3);
		// The new chain is all 0s, so it takes none of the old 1s from their pool.
		Ball.colorCount = 1;
		board.engine.restartLevel();
		board.run(1);
		// The restart leaves the old ball at index 0 instead of pulling it on toward the rear.
		assertEquals(0, front.getPathIndex());
	}

	@Test
	public void rotationTweenTurnsTheBall() {
		Ball front = board.setChain(from, 1, 2).getLast();
		front.setBoard(board.engine);
		TweenManager tweens = new TweenManager();
		// The second target value is the rotation; 0.2 s outruns the 0.1 s tween, so it ends at
		// 30.
		Tween.to(front, 44, 0.1F).target(0, 30).start(tweens);
		tweens.update(0.2F);
		assertEquals(30, front.getRotation(), 0.01F);
	}

	@Test
	public void levelIsLostAtTheHoleOrRevivedAndPassedWhenCleared() {
		// Left to roll, with balls coming in, the chain reaches the hole and goes down it.
		for (int i = 0; i < 5000 && board.state.getEvent() != EngineEvent.FAILED; i++) {
			// 5000 frames of 1/30 s cap the wait at about 167 s.
			board.step(1 / 30F);
		}
		assertEquals(EngineEvent.FAILED, board.state.getEvent());
		// With no revive allowed, the revive prompt is never shown.
		assertEquals(0, board.progressShown);
		assertTrue(board.engine.isHeadSwallowed());

		// Where the platform allows a revive, the screen is asked once and the chain pushed back.
		setUp();
		GameBoard.revive = true;
		// 40 units before the hole, so the 2 s run reaches it.
		board.setChain(board.track.getHoleIndex() - 40, 1, 2);
		board.run(2);
		assertEquals(1, board.progressShown);
		assertEquals(EngineEvent.PUSH_BACK, board.state.getState());

		// Clearing the last balls when no more are to come passes the level.
		setUp();
		LinkedList<Ball> balls = board.setChain(from, 0, 0);
		board.shootAt(balls.get(0));
		// 600 frames of 1/30 s give the bonus run up to 20 s to reach the end.
		for (int i = 0; i < 600 && board.state.getEvent() != EngineEvent.PASSED; i++) {
			board.step(1 / 30F);
		}
		assertEquals(EngineEvent.PASSED, board.state.getEvent());
		assertEquals(0, board.engine.getBallCount());
		// 30 for the match, then 100 for each bonus marker run along the rest of the track.
		assertTrue(Score.getScore() > 130);
		// Everything after the match comes in hundreds, so the remainder is the match's 30.
		assertEquals(30, Score.getScore() % 100);
	}
}
