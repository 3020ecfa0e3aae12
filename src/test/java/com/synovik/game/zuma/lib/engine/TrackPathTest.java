package com.synovik.game.zuma.lib.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** A rail resampled one unit apart, with the part whose control point has a z above 0 covered. */
public class TrackPathTest {
	@Test
	public void railIsResampledEvenlyWithItsCoveredRange() {
		Vector<double[]> points = new Vector<double[]>();
		points.add(new double[] { 0, 0, 0 });
		points.add(new double[] { 100, 0, 0 });
		points.add(new double[] { 100, 50, 1 });
		points.add(new double[] { 100, 100, 0 });
		TrackPath path = new TrackPath(points);

		// 100 along x, then 50 and 50 up y make 200 units, and 201 points counting both ends.
		assertEquals(200, path.getLength());
		assertEquals(201, path.getPoints().size());
		for (int i = 0; i < path.getLength(); i++) {
			float[] a = path.getPoint(i), b = path.getPoint(i + 1);
			assertEquals("step at " + i, 1, Math.hypot(b[0] - a[0], b[1] - a[1]), 1e-3);
		}
		// Around the corner the point turns with the rail.
		float[] p = path.getPoint(120);
		assertEquals(100, p[0], 1e-3F);
		assertEquals(20, p[1], 1e-3F);
		assertEquals(90, p[2], 1e-3F);
		// Before the start and past the end give the end points.
		assertEquals(0, path.getPoint(-36)[0], 0);
		assertEquals(100, path.getPoint(999)[1], 0);
		// The hole: a ball radius before the end.
		assertEquals(182, path.getHoleIndex());

		// From the point with z=1 to the next control point the rail runs under the cover.
		assertEquals(1, path.getHiddenRanges().size());
		// Index 150 is the z=1 point at (100, 50); the range stops at 199, short of the last
		// point.
		assertEquals(150, path.getHiddenRanges().get(0)[0]);
		assertEquals(199, path.getHiddenRanges().get(0)[1]);
		assertFalse(path.isUpperLayer(149));
		assertTrue(path.isUpperLayer(150));
		assertTrue(path.isUpperLayer(199));
		assertFalse(path.isUpperLayer(200));
		assertFalse(path.isUpperLayer(-1));
	}
}
