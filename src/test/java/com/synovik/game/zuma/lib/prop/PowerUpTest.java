package com.synovik.game.zuma.lib.prop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.synovik.game.zuma.GameBoard;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.ball.BallType;
import com.synovik.game.zuma.lib.engine.EngineEvent;
import com.synovik.game.zuma.main.score.Score;

/**
 * Each power-up, from the chain engine's PropListener side as the scheduler calls it, puts its
 * prop on a chain ball; clearing that ball (a shot of the frog's colour 0 next to it) brings the
 * effect on the board or the frog.
 */
public class PowerUpTest {
	private GameBoard board;

	/** A chain of one 0 ball that the power-up marks, then balls of the given colours ahead. */
	private Ball propBall(Runnable happen, int... ahead) {
		board = new GameBoard(1);
		board.start();
		board.setChain(board.track.getLength() - 400, 0);
		// This runs while the 0 is the only ball, so the prop can land on nothing else.
		happen.run();
		board.append(ahead);
		// The first ball is the marked 0; the appended ones follow it.
		return board.balls().getFirst();
	}

	/** Shoots at the chain ball at index and lets the shot land. */
	private void shoot(int index) {
		board.shootAt(board.balls().get(index));
		board.run(0.4F);
	}

	@Test
	public void chainPropsSlowBackPauseAndRainbow() {
		// The engine's own scheduler: rolls 0..17 are slow, which marks a chain ball.
		board = new GameBoard(1);
		board.start();
		board.setChain(board.track.getLength() - 400, 0);
		PropScheduler scheduler = GameBoard.field(board.engine, "propManager");
		// Every roll reads 5, inside slow's 0..17; 5.2 s passes the first roll at 5 s.
		Arrays.fill(GameBoard.<int[]> field(scheduler, "randoms"), 5);
		board.run(5.2F);
		assertEquals(BallType.SLOW, board.balls().getFirst().getState());

		int[] props = { BallType.SLOW, BallType.REVERSE, BallType.PUSH_BACK };
		int[] states = { EngineEvent.SLOW, EngineEvent.REVERSE, EngineEvent.PUSH_BACK };
		for (int i = 0; i < props.length; i++) {
			final int kind = i;
			Ball prop = propBall(() -> {
				if (kind == 0) {
					board.engine.onSlowHappen(30);
				} else if (kind == 1) {
					board.engine.onBackHappen(30);
				} else {
					board.engine.onPauseHappen(30);
				}
			}, 0, 1);
			assertEquals(props[i], prop.getState());
			// Index 1 is the plain 0: the shot makes three 0s with the prop ball, which clears and
			// starts the effect.
			shoot(1);
			assertEquals("1", board.colors());
			assertEquals(states[i], board.state.getState());
			// The move is measured on the remaining 1 over one second of the effect.
			int before = board.balls().getFirst().getPathIndex();
			board.run(1);
			int moved = board.balls().getFirst().getPathIndex() - before;
			if (i == 0) {
				// Slow: half the rolling speed (about 38 a second at this level).
				assertTrue("slow " + moved, moved > 0 && moved < 25);
			} else {
				// Reverse and push-back both run the chain backwards.
				assertTrue("back " + moved, moved < 0);
			}
		}

		// Rainbow: one 0 on the chain, the rainbow ball and the shot make three.
		propBall(() -> board.engine.onLightBallHappen(30), 0, 1);
		assertTrue(board.balls().getFirst().isWild());
		shoot(1);
		assertEquals("1", board.colors());
	}

	@Test
	public void frogPowerUpsBreakerLightningBombAimAndUniversal() {
		// Arrow: the frog fires breakers, each taking out the single ball it hits.
		propBall(() -> board.engine.onArrowHappen(30), 0, 1, 2, 1);
		shoot(1);
		assertEquals("121", board.colors());
		// This shot is the breaker: it takes only the 2 it hits.
		shoot(1);
		assertEquals("11", board.colors());
		// 30 for the match that loaded it; the broken ball 10, plus 10 for the combo of 1.
		assertEquals(30 + 20, Score.getScore());

		// Lightning: the beam clears the balls along the aim.
		propBall(() -> board.engine.onLightbombHappen(30), 0, 1, 2, 1, 2, 1);
		shoot(1);
		// Taken after the first shot cleared the 0s, when the chain reads 12121.
		Ball target = board.balls().get(2);
		shoot(2);
		assertFalse(board.balls().contains(target));
		assertTrue(board.engine.getBallCount() < 5);

		// Bomb: the shot clears everything near where it flies.
		propBall(() -> board.engine.onBombHappen(30), 0, 1, 2, 3, 2, 1);
		shoot(1);
		// The shot is aimed at the 3 in the middle of 12321.
		shoot(2);
		assertTrue(board.colors(), board.engine.getBallCount() <= 2);

		// Aim: the aim line shows for 10 s.
		propBall(() -> board.engine.onAimHappen(30), 0, 1);
		shoot(1);
		// 10 s less the 0.4 s run leaves 9.6.
		assertTrue(GameBoard.<Float> field(board.frog, "flashTime") > 9);

		// Universal: the frog's next ball matches any colour.
		board = new GameBoard(1);
		board.start();
		board.setChain(board.track.getLength() - 400, 2, 1, 1, 2);
		// Given straight to the frog, with no prop ball to clear first.
		board.engine.onUniversalHappen();
		shoot(1);
		// The universal shot at a 1 clears both 1s with it.
		assertFalse(board.colors(), board.colors().contains("1"));
	}
}
