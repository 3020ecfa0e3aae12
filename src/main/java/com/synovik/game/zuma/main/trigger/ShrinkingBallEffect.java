/*
 * Draws a power-up icon over a ball that shrinks and fades until it is done. setBall must run
 * before draw, because it picks the frame from the ball's state and copies the ball's color into
 * the tint. draw re-centers the icon on the ball every frame so it follows the ball, and isDone
 * steps the scale and alpha down.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.my.ui.core.tool.PooledActor;
import com.my.ui.core.tool.SpriteUtil;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.ball.BallType;

public final class ShrinkingBallEffect extends PooledActor {
	private Sprite[] frames;
	private Ball ball;
	private int frameIndex = 0;
	/**
	 * The starting scale; isDone reports the effect finished once it reaches 0.2 or below.
	 */
	private float scale2 = 2f;
	private float elapsed = 0f;
	private Color tint;
	
	public ShrinkingBallEffect(Sprite s1, Sprite s2, Sprite s3, Sprite s4, Sprite s5, Sprite s6, Sprite s7, Sprite s8) {
		frames = new Sprite[8];
		frames[0] = s1;
		frames[1] = s2;
		frames[2] = s3;
		frames[3] = s4;
		frames[4] = s5;
		frames[5] = s6;
		frames[6] = s7;
		frames[7] = s8;
	}
	
	public void setBall(Ball b) {
		this.ball = b;
		// NORMAL and any state not listed keep the last frame; every state sets the tint.
		switch(b.getState()) {
			case BallType.BACK:
				frameIndex = 0;
				break;
			case BallType.SLOW:
				frameIndex = 2;
				break;
			case BallType.AIM:
				frameIndex = 1;
				break;
			case BallType.ARROW:
				frameIndex = 3;
				break;
			case BallType.ARROW_ALT:
				frameIndex = 3;
				break;
			case BallType.CLEAR:
				frameIndex = 4;
				break;
			case BallType.CLEAR_ALT:
				frameIndex = 4;
				break;
			case BallType.LIGHT:
				frameIndex = 5;
				break;
			case BallType.PAUSE:
				frameIndex = 6;
				break;
			case BallType.BOMB:
				frameIndex = 7;
				break;
			case BallType.NORMAL:
				break;
		}
		Color color = b.getColor();
		// Made as a copy, so fading the alpha in isDone leaves the ball's own Color untouched.
		tint = new Color(color);
		frames[frameIndex].setColor(tint);
	}

	@Override
	public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
		
		SpriteUtil.centerSprite(frames[frameIndex], ball.getX2(), ball.getY2());
		frames[frameIndex].setScale(scale2);
		frames[frameIndex].setColor(tint);
		frames[frameIndex].draw(batch);
	}

	@Override
	public boolean isDone(float delta) {
		elapsed += delta;
		// Each tick over about 1/30 s lowers the scale by 0.02 and the alpha by 0.01, and any
		// leftover time is discarded. Going from 2 down to 0.2 takes about 90 ticks, roughly 3 s,
		// with the alpha falling about 0.9.
		if (elapsed > .033333333f) {
			elapsed = 0f;
			scale2 -= .02f;
			tint.a -= .01f;
		}
		return scale2 <= 0.2f;
	}
	
	@Override
	public void reset() {
		// Restores the scale and timer for reuse; the tint is replaced by the next setBall.
		super.reset();
		scale2 = 2f;
		elapsed = 0f;
	}

}
