/*
 * Models one ball of the chain or a shot. Its screen position and rotation come either from track
 * arrays of x, y and rotation, through applyPosition, applyChain and the tween accessor, or from a
 * straight flight set up by setVelocityTowards and advanced by move(float). A separate path
 * position counts its distance along the track; advanceFrame and move(int) step it and keep the
 * rotation frame index within 0 to 119. The state field picks what draw shows, and changeState
 * accepts a new state only when forced or when the ball is normal. The static frame tables,
 * animation loader and sound must be set before balls are built or given effects.
 */
package com.synovik.game.zuma.lib.ball;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.GameData;
import com.my.ui.core.tool.SpriteUtil;
import com.synovik.game.zuma.lib.engine.BallChainEngine;
import com.synovik.game.zuma.lib.engine.PathStep;
import com.synovik.game.zuma.lib.engine.TrackPath;
import com.synovik.game.zuma.lib.sound.SoundPlayer;

/**
 * A chain or shot ball with one sprite per rotation frame (0..119) plus overlay sprites at indices
 * 120..128. Instances are pooled, and reset() resets them.
 */
public class Ball implements Pool.Poolable {
	/**
	 * Shared per colour: each row must hold 129 sprites, which initSprites copies, so setFrames
	 * must run before the first constructor.
	 */
	private static Sprite[][] ballFrames;
	private static Sprite[] shadowFrames;
	/**
	 * Read by changeState for the flying and falling states.
	 */
	private static GameAssetLoader animationLoader;
	/**
	 * changeState calls it for every state it accepts with an effect.
	 */
	public static SoundPlayer sound;

	/**
	 * Indexed by colorIndex; getColor falls back to entry 0 outside these seven.
	 */
	private static final Color[] ballColors = { new Color(0.274509817F, 0.7960784F,0.96862745F, 1.0F), new Color(0.29411766F, 0.9764706F, 0.21960784F, 1.0F),
											new Color(0.9411765F, 0.0F, 0.0F, 1.0F),new Color(0.9098039F, 0.28235295F, 0.92941177F, 1.0F),
											new Color(0.9529412F, 0.8901961F, 0.30980393F, 1.0F),new Color(0.17254902F, 0.90588236F, 0.9019608F, 1.0F),
											new Color(0.87058824F, 0.25490198F, 0.19215687F, 1.0F) };

	public static int colorCount = 4;
	/**
	 * Cast to int before widening, so the size is truncated; with scale 1 these are 18 and 36.
	 */
	public static final float ballRadius = (int) (18.0F / TrackPath.scale);
	public static final float ballDiameter = (int) (36.0F / TrackPath.scale);
	/**
	 * About a thirtieth of a second per rotation frame in advanceFrame.
	 */
	public static float frameTime = 0.033333335F;
	public static float pulseInterval = 0.025f;
	public static boolean useShadow = true;

	private Sprite shadow;
	private BallChainEngine board;
	private Animation animation;

	/**
	 * Interval slide waits for; setStep and startFall replace it.
	 */
	public float frameDuration = frameTime;
	private float posX = 0;
	private float posY = 0;
	private float targetX = 0;
	private float targetY = 0;
	private float lastX = 0;
	private float lastY = 0;
	private float savedX = 0;
	private float savedY = 0;
	private float rotation = 0;

	private int colorIndex = 0;
	/**
	 * Distance along the track in path units; below zero the ball counts as off the path and draw
	 * skips it.
	 */
	private int pathPosition = 0;
	private float frameClock = 0;
	private float shadowClock = 0;
	private int frameIndex = 0;

	/**
	 * Slots 0 to 119 are rotation frames and 120 to 128 overlays, each its own copy, so placing
	 * one ball never moves another's sprites.
	 */
	private Sprite[] sprites = new Sprite[128 + 1];
	/**
	 * Countdown for a fall: startFall seeds it, and isFallDone is true once it reaches zero.
	 */
	private float score = 0;
	private boolean marked = false;
	private boolean hidden = false;
	/**
	 * Step size read by getSlideStep; setStep copies it from a path step, and startFall sets -12.
	 */
	private int depth = 1;
	private int state = BallType.NORMAL;
	private float animTime = 0;
	private float spin = 0;
	/**
	 * Seconds left on an overlay state; a negative value means no timer runs, and draw turns the
	 * state back to NORMAL when it runs out.
	 */
	private float effectTime = 0;
	/**
	 * Screen bounds for isOutOfBounds, read from the design size at construction.
	 */
	private float maxX = 0;
	private float maxY = 0;

	/**
	 * Reused vectors: vecB carries the flight position that move(float) advances, and velocity its
	 * speed per second.
	 */
	Vector2 vecTarget = new Vector2();
	Vector2 vecA = new Vector2();
	Vector2 velocity = new Vector2();
	Vector2 vecB = new Vector2();

	private boolean paused = false;
	private int pausedPosition = 0;

	private Ball() {
	}

	/**
	 * Builds all 129 sprites for the colour type, so the static frame tables must already be set.
	 */
	public Ball(int type) {
		initSprites(type);
		this.colorIndex = type;
		this.pathPosition = 0;
	}

	/**
	 * Clears state, timers, flags and path position for pool reuse; colour, sprites and screen
	 * position stay, which fits a pool that hands out one colour.
	 */
	@Override
	public final void reset() {
		this.state = BallType.NORMAL;
		this.frameClock = 0;
		this.frameIndex = 0;
		this.paused = false;
		this.board = null;
		this.frameClock = 0;
		this.shadowClock = 0;
		this.marked = false;
		this.depth = 1;
		this.score = 0;
		this.pathPosition = 0;
		this.effectTime = -1.0F;
		this.hidden = false;
	}

	public final Color getColor() {
		// Indices past the table's seven entries fall back to the first color.
		return colorIndex >= 0 && colorIndex < ballColors.length ? ballColors[colorIndex]
				: ballColors[0];
	}

	public static void setAnimationLoader(GameAssetLoader l) {
		animationLoader = l;
	}

	/**
	 * Returns true only when the state changes to one of the listed effect states. It then resets
	 * the animation clock, plays the sound, starts an effect timer of t seconds and places the
	 * overlay. Any other state is stored but returns false, with no sound or timer. Without eff, a
	 * ball that is not NORMAL keeps its state.
	 */
	public final boolean changeState(int s, boolean eff, float t) {
		boolean hasChanged = false;
		if (eff || this.state == BallType.NORMAL) {
			this.state = s;
			this.animTime = 0;

			switch (this.state) {
			case BallType.POPPING:
			case BallType.OVERLAY_123:
			case BallType.OVERLAY_122:
			case BallType.OVERLAY_121:
			case BallType.OVERLAY_125:
			case BallType.OVERLAY_124:
			case BallType.MATCHED:
			case BallType.SPINNING:
			case BallType.STATIONARY:
			case BallType.OVERLAY_120:
				break;

			case BallType.ROTATING:
				// A one-frame animation of sprite 127, which draw spins.
				animation = new Animation(0.1f, sprites[127]);
				break;
			case BallType.FLYING:
				animation = animationLoader.getAnimation("ArrowAnimation");
				break;
			case BallType.FALLING:
				animation = animationLoader.getAnimation("LightBallAnimation");
				break;
			default:
				// other states are stored without an effect
				return hasChanged;
			}

			sound.playStateChange();
			this.effectTime = t;
			updateSpecialSprite();
			hasChanged = true;
		}
		return hasChanged;
	}

	public final int getState() {
		return this.state;
	}

	public final void setBoard(BallChainEngine chain) {
		this.board = chain;
	}

	public static void setFrames(Sprite[][] ballSprites, Sprite[] shadowSprites) {
		ballFrames = ballSprites;
		shadowFrames = shadowSprites;
	}

	/**
	 * Sprites are 36 units square with the origin at their middle, so setRotation turns them about
	 * the ball centre. A shadow is made only if useShadow is already set at this point.
	 */
	private void initSprites(int type) {
		this.colorIndex = type;
		for (int i = 0; i < 129; i++) {
			sprites[i] = new Sprite(ballFrames[type][i]);
			sprites[i].setSize(36.0F, 36.0F);
			sprites[i].setOrigin(18.0F, 18.0F);
			sprites[i].setRotation(0.0F);
		}
		if (useShadow) {
			shadow = new Sprite(shadowFrames[type]);
		}
		maxX = GameData.designWidth;
		maxY = GameData.designHeight;
	}

	/**
	 * Ignored while paused, from prepareInsert until resume, so a ball being inserted is not moved
	 * by the track.
	 */
	public final void updateFromPath(float[] vecPosition) {
		if (!this.paused) {
			applyPosition(vecPosition);
		}
	}

	/**
	 * pos holds x, y and rotation in degrees. Only the current frame's sprite is placed and
	 * rotated, and colour 6 is turned a further -90 degrees.
	 */
	public final void applyPosition(float[] pos) {
		this.posX = pos[0];
		this.posY = pos[1];
		this.rotation = pos[2];
		SpriteUtil.centerSprite(sprites[frameIndex], posX, posY);
		if (colorIndex == 6) {
			sprites[frameIndex].setRotation(rotation - 90.0F);
		} else {
			sprites[frameIndex].setRotation(rotation);
		}
		updateSpecialSprite();
	}

	/**
	 * Places the overlay sprite that draw shows for the current state; other states need nothing
	 * here.
	 */
	private void updateSpecialSprite() {

		switch (this.state) {

		case BallType.OVERLAY_123:
			SpriteUtil.centerSprite(sprites[123], posX, posY);
			break;
		case BallType.OVERLAY_122:
			SpriteUtil.centerSprite(sprites[122], posX, posY);
			break;
		case BallType.OVERLAY_121:
			SpriteUtil.centerSprite(sprites[121], posX, posY);
			break;
		case BallType.OVERLAY_125:
			SpriteUtil.centerSprite(sprites[125], posX, posY);
			break;
		case BallType.OVERLAY_124:
			SpriteUtil.centerSprite(sprites[124], posX, posY);
			break;
		case BallType.MATCHED:
			SpriteUtil.centerSprite(sprites[126], posX, posY);
			break;
		case BallType.STATIONARY:
			SpriteUtil.centerSprite(sprites[128], posX, posY);
			break;
		case BallType.OVERLAY_120:
			SpriteUtil.centerSprite(sprites[120], posX, posY);

		default:

		}

	}

	/**
	 * Starts a straight flight from the current position toward the target at 800 units per
	 * second, recording the start in lastX and lastY. For a target straight above, the angle is 90
	 * degrees and the velocity is (0, 800).
	 */
	public final void setVelocityTowards(float targetX, float targetY) {
		this.lastX = this.posX;
		this.lastY = this.posY;

		this.vecA.x = targetX;
		this.vecA.y = targetY;

		this.vecTarget.x = this.lastX;
		this.vecTarget.y = this.lastY;

		Vector2 direction = this.vecA.sub(this.vecTarget);

		float angle = (float) Math.atan2(direction.y, direction.x) * MathUtils.radiansToDegrees;
		if (angle < 0.0F) {
			angle += 360.0F;
		}

		// Normalising to 0..360 before converting back to radians leaves cos and sin unchanged.
		angle *= MathUtils.degreesToRadians;

		float speed = 800.0F;
		this.velocity.x = MathUtils.cos(angle) * speed;
		this.velocity.y = MathUtils.sin(angle) * speed;

		this.vecB.set(this.vecTarget);
	}

	/**
	 * Euler step: at dt 0.016 the ball moves 12.8 units along its direction. Only the current
	 * frame's sprite follows.
	 */
	public final void move(float dt) {
		Vector2 pos = this.vecB;

		float dx = this.velocity.x * dt;
		float dy = this.velocity.y * dt;

		pos.x += dx;
		pos.y += dy;

		this.posX = this.vecB.x;
		this.posY = this.vecB.y;

		SpriteUtil.centerSprite(sprites[frameIndex], posX, posY);
	}

	public final float getLastX() {
		return this.lastX;
	}

	public final float getLastY() {
		return this.lastY;
	}

	/**
	 * Unlike applyPosition, this places all 120 rotation frames and turns them 180 degrees
	 * further, so a later frame change keeps the ball in place.
	 */
	public final void applyChain(float[] position) {
		this.posX = position[0];
		this.posY = position[1];
		this.rotation = position[2];

		for (int i = 0; i < 120; i++) {
			SpriteUtil.centerSprite(sprites[i], posX, posY);
			sprites[i].setRotation(rotation + 180.0F);
		}

		updateSpecialSprite();
	}

	public final int getPathIndex() {
		return this.pathPosition;
	}

	public final int getPathOffset() {
		return this.pathPosition * 16;
	}

	public final int getType() {
		return this.colorIndex;
	}

	public final float getRotation() {
		return this.rotation;
	}

	public final boolean isOutOfBounds() {
		return this.posX > this.maxX || this.posX < 0.0F || this.posY < 0.0F
				|| this.posY > this.maxY;
	}

	/**
	 * Advances at most one frame per call whatever delta is, carrying the rest: a clock of 0.02
	 * plus 0.02 moves one frame and keeps about 0.0067. Each frame also moves the path position by
	 * one.
	 */
	public final boolean advanceFrame(float delta) {
		boolean updated = false;

		this.frameClock = (this.frameClock + delta);

		if (this.frameClock >= frameTime) {
			this.frameIndex++;
			this.pathPosition++;
			if (this.frameIndex >= 120) {
				this.frameIndex = 0;
			}
			this.frameClock = (this.frameClock - frameTime);
			updated = true;
		}
		return updated;
	}

	/**
	 * POPPING draws nothing. The animated states draw a key frame at animTime, and the rest draw
	 * an overlay or the current rotation frame.
	 */
	public final void draw(SpriteBatch spriteBatch, float dt) {
		switch (state) {
		case BallType.POPPING:
			break;
		case BallType.FLYING:
			animTime = animTime + dt;
			Sprite keyFrame = (Sprite) animation.getKeyFrame(animTime, true);
			// The arrow turns about its point (23, 0), which sits on the ball position.
			keyFrame.setOrigin(23.0F, 0.0F);
			keyFrame.setPosition(this.posX - 23.0F, this.posY);
			keyFrame.setRotation(rotation);
			keyFrame.draw(spriteBatch);
			break;

		case BallType.FALLING:
			animTime = animTime + dt;
			Sprite lightFrame = (Sprite) animation.getKeyFrame(animTime, true);
			SpriteUtil.centerSprite(lightFrame, this.posX, this.posY);
			lightFrame.draw(spriteBatch);
			break;
			
		case BallType.ROTATING:
			animTime = animTime + dt;
			// Spin grows 4 degrees per call, not per second.
			spin = (spin + 4.0F);
			Sprite spritea = (Sprite) animation.getKeyFrame(animTime, true);
			spritea.setRotation(spin);
			SpriteUtil.centerSprite(spritea, this.posX, this.posY);
			spritea.draw(spriteBatch);
			break;

		default:
			// Reached only by states other than popping, flying, falling and rotating, so only
			// those timers count down here.
			if (effectTime >= 0) {
				effectTime = (effectTime - dt);
				if (effectTime <= 0)
					state = BallType.NORMAL;
			}

			switch (this.state) {			
			case BallType.OVERLAY_123:
				sprites[123].draw(spriteBatch);
				break;
			case BallType.OVERLAY_122:
				sprites[122].draw(spriteBatch);
				break;
			case BallType.OVERLAY_121:
				sprites[121].draw(spriteBatch);
				break;
			case BallType.OVERLAY_125:
				sprites[125].draw(spriteBatch);
				break;
			case BallType.OVERLAY_124:
				sprites[124].draw(spriteBatch);
				break;
			case BallType.MATCHED:
				sprites[126].draw(spriteBatch);
				break;
			case BallType.STATIONARY:
				sprites[128].draw(spriteBatch);
				break;
			case BallType.OVERLAY_120:
				sprites[120].draw(spriteBatch);
				break;
			default:
				// Balls with a negative path position are not drawn.
				if (this.pathPosition >= 0) {
					if (useShadow && this.shadow != null) {
						shadow.setPosition(sprites[this.frameIndex].getX(),
								sprites[this.frameIndex].getY());
						shadow.draw(spriteBatch);
					} else {
						sprites[this.frameIndex].draw(spriteBatch);
					}
				}
				break;
			}
			break;

		}

	}

	/**
	 * Squared distance against 11664, which is 108 squared, so the range is 108 units. other must
	 * be past the path start and this ball on the path.
	 */
	public final boolean inBlastRange(Ball other) {
		boolean result = false;
		if (other.pathPosition > 0) {

			float dx = this.posX - other.posX;
			float dy = this.posY - other.posY;

			result = (Math.abs(dx * dx + dy * dy) <= 11664.0F)
					&& (this.isOnPath());
		}

		return result;
	}

	/**
	 * A flying shot tests a point 10 units ahead along rotation minus 90 against 18 units (324 is
	 * 18 squared); any other ball tests centre distance against 36 (1296).
	 */
	public final boolean hits(Ball other) {
		boolean result = false;
		if (other.pathPosition > 0) {
			if (this.state == BallType.FLYING) {
				// the hit point lies 10 units ahead along the rotation
				this.targetX = (this.posX + MathUtils.cosDeg(
						this.rotation - 90.0F) * 10.0F);
				this.targetY = (this.posY + MathUtils.sinDeg(
						this.rotation - 90.0F) * 10.0F);

				float dxf = this.targetX - other.posX;
				float dyf = this.targetY - other.posY;

				result = Math.abs(dxf * dxf + dyf * dyf) <= 324.0F;
			} else {
				float dx = this.posX - other.posX;
				float dy = this.posY - other.posY;
				result = Math.abs(dx * dx + dy * dy) <= 1296.0F;
			}
		}

		return result;
	}

	public final boolean isStationary() {
		return this.state == BallType.STATIONARY;
	}

	public final boolean isMatched() {
		return this.state == BallType.MATCHED;
	}

	public final boolean isFlying() {
		return this.state == BallType.FLYING;
	}

	public final boolean isFalling() {
		return this.state == BallType.FALLING;
	}

	public final boolean isPopping() {
		return this.state == BallType.POPPING;
	}

	public final boolean isRotating() {
		return this.state == BallType.ROTATING;
	}

	public final boolean isSpinning() {
		return this.state == BallType.SPINNING;
	}

	public final float distanceSq(Ball other) {
		float dx = this.posX - other.posX;
		float dy = this.posY - other.posY;
		return dx * dx + dy * dy;
	}

	/**
	 * Compares path positions, not screen distance.
	 */
	public final boolean isAdjacent(Ball other) {
		return Math.abs(this.pathPosition - other.pathPosition) <= ballDiameter;
	}

	public final float distanceSquaredTo(float[] point) {
		float dx = this.posX - point[0];
		float dy = this.posY - point[1];
		return dx * dx + dy * dy;
	}

	public final void nudge() {
		this.pathPosition = (this.pathPosition + 2);
	}

	/**
	 * For frame 3 and amount -5, the index becomes -2, then 118. From frame 0 with amount -120 the
	 * wrap gives 120, which the final modulo brings to 0.
	 */
	public final void move(int amount) {
		this.pathPosition += amount;
		if (amount < 0) {
			// The frame index follows the path movement. Stepping back below zero wraps round
			// from the last frame, 119, whatever the step size.
			frameIndex += amount;
			if (frameIndex < 0) {
				frameIndex = frameIndex % 120 + 120;
			}
		} else
			frameIndex += amount;

		frameIndex %= 120;
	}

	/**
	 * Allows 2 path units beyond one diameter; null counts as not touching.
	 */
	public final boolean isTouching(Ball other) {
		return (other != null)
				&& (Math.abs(other.pathPosition - this.pathPosition) <= ballDiameter + 2.0F);
	}

	/**
	 * Reports each elapsed frameDuration, at most once per call, without changing the frame or the
	 * path position.
	 */
	public final boolean slide(float delta) {
		boolean done = false;
		this.frameClock += delta;

		if (this.frameClock >= this.frameDuration) {
			this.frameClock -= this.frameDuration;
			done = true;
		}

		return done;
	}

	/**
	 * Adds points to score once per pulseInterval, at most once per call.
	 */
	public final boolean updateFall(float delta, int points) {
		this.shadowClock += delta;
		boolean done = false;

		if (this.shadowClock >= pulseInterval) {
			this.score += points;
			this.shadowClock -= pulseInterval;

			done = true;
		}

		return done;
	}

	/**
	 * The step shrinks as the score falls: 30 or more gives -10, 15 or more -6, 5 or more -4, else
	 * -1. If each pulse adds this to the 108 from startFall, the score reaches 28 after eight
	 * pulses, then 22, 16, 10, 6, 2, 1 and 0, fifteen pulses in all.
	 */
	public final int getFallStep() {
		int bonus = -1;

		if (this.score >= 30) {
			bonus = -10;
		} else if (this.score >= 15) {
			bonus = -6;
		} else if (this.score >= 5) {
			bonus = -4;
		} else if (this.score >= 0) {
			bonus = -1;
		}

		return bonus;
	}

	public final int getSlideStep() {
		return this.depth;
	}

	public final float getX2() {
		return this.posX;
	}

	public final float getY2() {
		return this.posY;
	}

	public final float getLiveX() {
		return this.posX;
	}

	public final float getLiveY() {
		return this.posY;
	}

	public final void startFall() {
		this.frameDuration = pulseInterval;
		// Together with frameDuration, these seed a countdown that is drained through
		// updateFall and checked by isFallDone.
		this.depth = -12;
		this.score = 108;
		this.shadowClock = 0;
	}

	public final void setX(float x) {
		this.posX = x;
	}

	public final void setY(float y) {
		this.posY = y;
	}

	/**
	 * Sets the path position without moving the frame index; the modulo only keeps the index in
	 * range.
	 */
	public final void setPathIndex(int pos) {
		this.pathPosition = pos;
		frameIndex %= 120;
	}

	public final boolean isFallDone() {
		return this.score <= 0;
	}

	public final void setStep(PathStep s) {
		this.depth = s.getDepth();
		this.frameDuration = s.getFrameDuration();
	}

	/**
	 * Stops track updates and records the path position at that moment.
	 */
	public final void prepareInsert() {
		this.paused = true;
		this.pausedPosition = this.pathPosition;
	}

	public final boolean isHeld() {
		return this.paused;
	}

	public final void resume() {
		this.paused = false;
	}

	public final BallChainEngine getBoard() {
		return this.board;
	}

	public final boolean isSeparatedFrom(Ball other) {
		return !isTouching(other);
	}

	public final void savePosition() {
		this.savedX = this.posX;
		this.savedY = this.posY;
	}

	public final float getSavedX() {
		return this.savedX;
	}

	public final float getSavedY() {
		return this.savedY;
	}

	public final void markCrossing() {
		this.marked = true;
	}

	public final boolean isMarked() {
		return this.marked;
	}

	public final boolean isOnPath() {
		return this.pathPosition >= 0;
	}

	/**
	 * True at or before the path start and past range.
	 */
	public final boolean isOutsideRange(int range) {
		return (this.pathPosition <= 0) || (this.pathPosition > range);
	}

	/**
	 * Path units between the outlines of two balls: positions 100 and 40 with diameter 36 give 24,
	 * and a negative value means they overlap.
	 */
	public final int gapTo(Ball other) {
		return (int) (this.pathPosition - other.pathPosition - ballDiameter);
	}

	public final void passThroughGap() {
		this.marked = true;
	}

	public final void setSplit(boolean h) {
		this.hidden = h;
	}

	public final boolean isSplit() {
		return this.hidden;
	}

	/**
	 * Returns the ball so calls can be chained.
	 */
	public final Ball rewind() {
		this.pathPosition = 0;
		return this;
	}

	/**
	 * A rainbow ball matches any colour.
	 */
	public final boolean isWild() {
		return this.state == BallType.RAINBOW;
	}

	/**
	 * A ball still showing a prop is a bonus when it is cleared.
	 */
	public final boolean hasBonus() {
		return this.state != BallType.NORMAL;
	}

	/**
	 * A shot leaves the frog this far out along its direction.
	 */
	public final float getRadius() {
		return ballRadius;
	}

	/** Path units between the centres of two touching balls on the chain. */
	public static final float SPACING = ballDiameter;
	/** The ball after an inserted one is set this far ahead, then pushed on as far with its segment. */
	public static final float JOIN_DISTANCE = ballRadius;
	/** Seconds per step of the intro sprites running along the track. */
	public static final float MOVE_INTERVAL = 0.025F;

	public final float getX() {
		return this.posX;
	}

	public final float getY() {
		return this.posY;
	}

	public final float getAngle() {
		return this.rotation;
	}

	/**
	 * A prop or a frog state; see changeState.
	 */
	public final boolean applyEffect(int type, boolean force, int time) {
		// time is widened to float seconds for the effect timer.
		return changeState(type, force, time);
	}

	/** An arrow shot breaks the single ball it hits. */
	public final boolean isBreaker() {
		return isFlying();
	}

	/** A light ball shot clears the colour of the ball it hits. */
	public final boolean isLaser() {
		return isFalling();
	}

	public final boolean isLightning() {
		return isSpinning();
	}

	/** A bomb shot clears the balls around it as it flies. */
	public final boolean isBomb() {
		return isStationary();
	}

	public final boolean isFireball() {
		return isRotating();
	}
}
