package com.synovik.game.zuma.lib.prop;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.synovik.game.zuma.GameBoard;

/**
 * The roll table: a roll every 3 s after the first at 5 s; each range of rolls fires its
 * power-up with a duration of 30, other rolls nothing.
 */
public class PropSchedulerTest {
	/**
	 * Logs each call by name and duration; universal has no duration.
	 */
	static class Recorder implements PropListener {
		final List<String> calls = new ArrayList<String>();

		public void onSlowHappen(int d) { calls.add("slow" + d); }
		public void onPauseHappen(int d) { calls.add("pause" + d); }
		public void onBackHappen(int d) { calls.add("back" + d); }
		public void onLightBallHappen(int d) { calls.add("lightBall" + d); }
		public void onAimHappen(int d) { calls.add("aim" + d); }
		public void onArrowHappen(int d) { calls.add("arrow" + d); }
		public void onUniversalHappen() { calls.add("universal"); }
		public void onLightbombHappen(int d) { calls.add("lightbomb" + d); }
		public void onBombHappen(int d) { calls.add("bomb" + d); }
	}

	@Test
	public void rollsFireThePowerUpOfTheirRangeOnTime() {
		// 18, 316 and 818 fall just past a range, and 900 and 999 match none, so they fire
		// nothing.
		int[] rolls = { 0, 17, 18, 100, 117, 200, 300, 315, 316, 400, 500, 600, 700, 800, 818, 900, 999 };
		String[] fired = { "slow30", "slow30", null, "pause30", "pause30", "back30", "universal", "universal", null,
				"arrow30", "bomb30", "lightbomb30", "lightBall30", "aim30", null, null, null };
		PropScheduler scheduler = new PropScheduler();
		Recorder recorder = new Recorder();
		scheduler.setListener(recorder);
		// The precomputed rolls, used from index 20 on.
		System.arraycopy(rolls, 0, GameBoard.<int[]> field(scheduler, "randoms"), 20, rolls.length);

		// 1/16 s steps add up exactly; a longer frame would count as 0.1 s.
		for (int i = 0; i < 80; i++) {
			// 80 x 1/16 s is exactly 5 s, which is not yet a roll.
			scheduler.update(0.0625F);
		}
		assertEquals("no roll within the first 5 s", 0, recorder.calls.size());
		List<String> expected = new ArrayList<String>();
		for (int r = 0; r < rolls.length; r++) {
			// This step passes the roll time.
			scheduler.update(0.0625F);
			if (fired[r] != null) {
				expected.add(fired[r]);
			}
			assertEquals("roll " + rolls[r], expected, recorder.calls);
			// 48 x 1/16 s is exactly 3 s, leaving the next roll to the next loop's first step.
			for (int i = 0; i < 48; i++) {
				scheduler.update(0.0625F);
			}
			assertEquals("nothing before the next 3 s", expected, recorder.calls);
		}
	}
}
