package com.synovik.game.zuma.lib.engine;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.my.ui.core.tool.SpriteUtil;
import com.synovik.game.zuma.lib.ball.Ball;

import java.util.ArrayList;
import java.util.Vector;

/**
 * A rail of the level, resampled into one point every stepSize along the polyline of its
 * control points. A path index is an index into those points, and each point holds x, y and the
 * direction of the rail there in degrees. Control points with a z above 0 run under the map's
 * cover layer.
 */
public final class TrackPath {
	/** Path units per screen unit; a ball is 36 / scale path units long. */
	public static float scale = 1.0F;
	/** Distance between two neighbouring path points. */
	public static float stepSize = 1.0F;

	/** Seconds per frame of the hole and arrow animations. */
	private static final float FRAME_TIME = 0.25F;

	private ArrayList<float[]> points = new ArrayList<float[]>();
	private ArrayList<Boolean> layers = new ArrayList<Boolean>();
	private ArrayList<int[]> hiddenRanges = new ArrayList<int[]>();
	private Sprite[] destination = new Sprite[2];
	private Sprite[] arrows = new Sprite[2];
	private int pathCount = 1;
	private float time = 0.0F;

	public TrackPath(Vector controlPoints) {
		// The distance along the rail since the last point carries on into the next segment, so
		// the points stay stepSize apart around corners.
		float carry = 0.0F;
		// With fewer than two control points this loop builds nothing.
		for (int i = 0; i + 1 < controlPoints.size(); i++) {
			double[] from = (double[]) controlPoints.get(i);
			double[] to = (double[]) controlPoints.get(i + 1);
			float dx = (float) (to[0] - from[0]);
			float dy = (float) (to[1] - from[1]);
			// A zero-length segment never enters the inner loop, so nothing is divided by zero.
			// Its length only adds to the carry.
			float segment = (float) Math.sqrt(dx * dx + dy * dy);
			float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
			// Every point of a segment takes the cover flag of the segment's start point.
			boolean covered = from[2] > 0.0D;
			// The first point sits on the first control point. Example with stepSize 1: a segment
			// 2.5 long puts points at 0, 1 and 2 and carries 0.5, so the next segment starts at
			// 0.5.
			float d = points.isEmpty() ? 0.0F : stepSize - carry;
			for (; d < segment; d += stepSize) {
				points.add(new float[] { (float) from[0] + dx * d / segment, (float) from[1] + dy * d / segment, angle });
				layers.add(covered);
			}
			// The distance run along this segment since its last point, d less one step. A segment
			// shorter than the distance left adds its whole length.
			carry = segment - (d - stepSize);
		}
		if (!controlPoints.isEmpty()) {
			double[] last = (double[]) controlPoints.get(controlPoints.size() - 1);
			// The end point keeps the last segment's direction; a single control point gets 0.
			float angle = points.isEmpty() ? 0.0F : points.get(points.size() - 1)[2];
			// The last control point is always added, so the final gap may be shorter than
			// stepSize but never 0.
			points.add(new float[] { (float) last[0], (float) last[1], angle });
			layers.add(last[2] > 0.0D);
		}

		// The covered points form the hidden ranges, bounds inclusive.
		int rangeStart = -1;
		for (int i = 0; i < layers.size(); i++) {
			if (layers.get(i) && rangeStart < 0) {
				rangeStart = i;
			} else if (!layers.get(i) && rangeStart >= 0) {
				hiddenRanges.add(new int[] { rangeStart, i - 1 });
				rangeStart = -1;
			}
		}
		// A cover run that reaches the end closes on the last index.
		if (rangeStart >= 0) {
			hiddenRanges.add(new int[] { rangeStart, layers.size() - 1 });
		}
	}

	/**
	 * The last path index; a ball past it has gone down the hole.
	 */
	public int getLength() {
		return points.size() - 1;
	}

	/**
	 * A chain whose last ball passes this index has reached the hole: its centre is within a
	 * ball radius of the end.
	 */
	public int getHoleIndex() {
		// (int) truncates the radius; a length of 500 and a radius of 18.5 give 482.
		return getLength() - (int) Ball.ballRadius;
	}

	public ArrayList<float[]> getPoints() {
		return points;
	}

	/**
	 * Indices before the start or past the end give the first or the last point.
	 */
	public float[] getPoint(int index) {
		// On a path with no points, every index throws IndexOutOfBoundsException.
		if (index < 0) {
			index = 0;
		} else if (index > getLength()) {
			index = getLength();
		}
		return points.get(index);
	}

	/**
	 * Ranges of path indices, bounds inclusive, where the rail runs under the cover layer.
	 */
	public ArrayList<int[]> getHiddenRanges() {
		return hiddenRanges;
	}

	/**
	 * True where the rail runs under the cover layer, so a ball there is drawn before the cover.
	 */
	public boolean isUpperLayer(int index) {
		// Out-of-range indices count as uncovered, where getPoint clamps them instead.
		if (index < 0 || index >= layers.size()) {
			return false;
		}
		return layers.get(index);
	}

	/**
	 * The step for a chain at index. Mode 0 rolls at the level's speed (Ball.frameTime per unit),
	 * mode 1 at half of it, mode 2 slides back and mode 4 slides in fast. The same step holds all
	 * along the track.
	 */
	public PathStep getStep(int index, int mode) {
		// index goes unused. Mode 3 and any unlisted mode roll at the normal speed.
		switch (mode) {
		case 1:
			// Half speed: one unit every two frame times.
			return new PathStep(Ball.frameTime * 2.0F, 1, 0, Ball.frameTime);
		case 2:
			// Slides back 6 units every pulse interval; mode 4 slides forward 18.
			return new PathStep(Ball.pulseInterval, 0, -6, Ball.pulseInterval);
		case 4:
			return new PathStep(Ball.pulseInterval, 0, 18, Ball.pulseInterval);
		default:
			return new PathStep(Ball.frameTime, 1, 0, Ball.frameTime);
		}
	}

	/**
	 * The number of rails of the level. With more than one, arrows show where each chain comes
	 * in.
	 */
	public void setPathCount(int count) {
		pathCount = count;
	}

	/** The two frames of the hole at the end of the rail. */
	public void setDestinationSprites(Sprite first, Sprite second) {
		destination[0] = first;
		destination[1] = second;
	}

	/** The two frames of the arrow at the start of the rail. */
	public void setWarningArrows(Sprite first, Sprite second) {
		arrows[0] = first;
		arrows[1] = second;
	}

	/**
	 * Restarts the animations.
	 */
	public void reset() {
		time = 0.0F;
	}

	/**
	 * Draws the hole at the end of the rail, its two frames taking turns.
	 */
	public void draw(SpriteBatch batch, float delta) {
		time += delta;
		// The frame flips every FRAME_TIME: at 0.3 s frame 1 is shown, at 0.6 s frame 0.
		Sprite hole = destination[(int) (time / FRAME_TIME) % 2];
		if (hole != null && !points.isEmpty()) {
			float[] end = points.get(getLength());
			SpriteUtil.centerSprite(hole, end[0], end[1]);
			hole.draw(batch);
		}
	}

	/**
	 * Draws the arrow at the start of the rail, turned along it, over the map.
	 */
	public void drawOverlay(SpriteBatch batch) {
		// Uses the time that draw advances; without draw calls the arrow keeps one frame.
		Sprite arrow = arrows[(int) (time / FRAME_TIME) % 2];
		if (pathCount > 1 && arrow != null && !points.isEmpty()) {
			// One ball diameter in from the start, clamped to the path by getPoint.
			float[] start = getPoint((int) Ball.ballDiameter);
			SpriteUtil.centerSprite(arrow, start[0], start[1]);
			arrow.setRotation(start[2]);
			arrow.draw(batch);
		}
	}
}
