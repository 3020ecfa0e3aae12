package com.synovik.game.zuma.lib.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.math.Vector3;
import com.my.ui.core.tool.GameData;
import com.synovik.game.zuma.GameBoard;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.BallChainEngine;
import com.synovik.game.zuma.lib.engine.BallQueue;
import com.synovik.game.zuma.lib.engine.GameState;
import com.synovik.game.zuma.lib.engine.TrackPath;
import com.synovik.game.zuma.lib.frog.FrogShooter;

/** Level files of stage 1 (mode 1 in config.xml) read into the frog, the rails and the balls. */
public class LevelTest {
	@Before
	public void setUp() {
		GameBoard.init();
		BallChainEngine.initPools();
	}

	@After
	public void restoreDesignSize() {
		// The design size is static; restoring it keeps the doubled size out of other tests.
		GameData.designWidth = 480;
		GameData.designHeight = 800;
	}

	private static void assertPoint(float x, float y, float[] point) {
		assertEquals(x, point[0], 0.01F);
		assertEquals(y, point[1], 0.01F);
	}

	@Test
	public void levelFilesGiveFrogRailsAndScreenCoordinates() {
		// Level 1: one spiral rail from above the screen down to the frog in the middle.
		Level one = new Level(1);
		FrogShooter frog = one.createFrog();
		assertPoint(240, 400, new float[] { frog.getPosX(), frog.getPosY() });
		ArrayList<TrackPath> rails = one.loadRails();
		assertEquals(1, rails.size());
		// 860 lies above an 800-high screen, so the balls enter from out of view.
		assertPoint(240, 860, rails.get(0).getPoint(0));
		assertPoint(240, 260, rails.get(0).getPoint(rails.get(0).getLength()));
		// Within 2 units; 1982 / 36 rounds down to the 55 ball-lengths used below.
		assertEquals(1982, rails.get(0).getLength(), 2);
		// About 55 balls long: 28 a ball-length on one rail.
		assertEquals(28 * 55, one.computeBallCount());
		// Level 25 is stage 2, reading stage 1's file 1 again (files repeat every 24 levels).
		assertEquals(2, Level.stageOf(25));
		assertEquals("data/stage1/map1.layout", new Level(25).getLayoutPath());

		// Level 6: two rails, 22 a ball-length on each.
		Level six = new Level(6);
		rails = six.loadRails();
		assertEquals(2, rails.size());
		assertPoint(100, 860, rails.get(0).getPoint(0));
		assertPoint(380, 860, rails.get(1).getPoint(0));
		// Integer division by the 36-unit ball length; both rails are counted with rail 0's
		// length.
		assertEquals(2 * 22 * (rails.get(0).getLength() / 36), six.computeBallCount());

		// Level 8: the frog hops between its two lotus pads when the player touches the other.
		frog = new Level(8).createFrog();
		frog.loadAssets(GameBoard.assets);
		frog.setEngine(new GameState());
		assertPoint(240, 340, new float[] { frog.getPosX(), frog.getPosY() });
		// The touch lands near the other pad at (240, 460); half a second completes the hop.
		frog.aimAt(new Vector3(245, 455, 0));
		frog.update(0.5F);
		assertPoint(240, 460, new float[] { frog.getPosX(), frog.getPosY() });

		// On a screen twice the design size, level units are scaled up, and back by toLogical.
		GameData.designWidth = 960;
		GameData.designHeight = 1600;
		one = new Level(1);
		frog = one.createFrog();
		assertPoint(480, 800, new float[] { frog.getPosX(), frog.getPosY() });
		// 860 is doubled to 1720, as x 240 was doubled to 480.
		assertPoint(480, 1720, one.loadRails().get(0).getPoint(0));
		assertEquals(240, Level.toLogicalX(480), 0.01F);
		assertEquals(400, Level.toLogicalY(800), 0.01F);
	}

	@Test
	public void createEngineSetsColoursSpeedAndBallCounts() {
		Level level = new Level(1);
		// Difficulty 1, level 4, one rail 55 balls long: 3 colours at 38 steps a second,
		// 28% of the rail filled at the start, 100 to 120 balls in all.
		BallQueue queue = level.createBallQueue(1, 4, 1, 55);
		assertEquals(3, Ball.colorCount);
		assertEquals(1 / 38F, Ball.frameTime, 1e-6F);
		// 28% of 55 is 15.4, kept as 15.
		assertEquals(15, queue.getInitialCount());
		assertTrue(queue.getTotalCount() >= 100 && queue.getTotalCount() <= 120);
		// Past level 6 a fourth colour comes in.
		level.createBallQueue(1, 7, 1, 55);
		assertEquals(4, Ball.colorCount);
		// Two rails share the balls: 22% at the start, half of 120 plus up to 10 on each.
		queue = level.createBallQueue(2, 3, 2, 28);
		// 22% of 28 is 6.16, kept as 6.
		assertEquals(6, queue.getInitialCount());
		assertTrue(queue.getTotalCount() >= 60 && queue.getTotalCount() <= 70);
		// Level 13 of difficulty 2 is eased to 4 colours at 38 steps a second.
		level.createBallQueue(2, 13, 1, 55);
		assertEquals(4, Ball.colorCount);
		assertEquals(1 / 38F, Ball.frameTime, 1e-6F);
		// The speed is capped at 50 steps a second.
		level.createBallQueue(5, 12, 1, 55);
		assertEquals(6, Ball.colorCount);
		// 0.02 s a step is 50 steps a second.
		assertEquals(0.02F, Ball.frameTime, 1e-6F);
	}
}
