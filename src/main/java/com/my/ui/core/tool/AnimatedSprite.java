/*
 * Plays an Animation of Sprite frames as a pooled actor, centred on the actor's position. isDone
 * advances elapsed by each delta and reports completion, draw picks the frame for that time, and
 * onComplete forces the end.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * 最简单连续画面的播放器
 */
public final class AnimatedSprite extends PooledActor {

	protected Animation animation;

	protected float elapsed = 0;

	public AnimatedSprite(Animation animation) {
		this.animation = animation;
	}

	@Override
	public final void reset() {
		super.reset();
		elapsed = 0;
	}

	@Override
	public final void draw(Batch batch) {
		if (elapsed < 0) {
			return;
		}
		// While active the animation loops, so frames repeat until lifetime passes; frames must be
		// Sprite instances or the cast fails.
		Sprite frame = (Sprite) animation.getKeyFrame(elapsed, this.isActive());
		if (color != null) {
			frame.setColor(color);
		}
		SpriteUtil.centerSprite(frame, getX(), getY());
		frame.draw(batch);
	}

	@Override
	public final boolean isDone(float delta) {
		elapsed += delta;
		final boolean pass;
		// Active: done only once elapsed exceeds lifetime, whatever the animation's length.
		// Inactive: done when the non-looping animation has played through, firing the listener
		// with index.
		if (this.isActive()) {
			if(elapsed>lifetime){
				pass =true;
			}
			else{
				pass = false;
			}
		} else {
			pass = animation.isAnimationFinished(elapsed);
			if (pass && listener != null) {
				listener.onValue(index);
				// TweenGroup notifies a done actor's listener too; once is enough.
				listener = null;
			}
		}
		return pass;
	}

	@Override
	public final void onComplete() {
		// 跳到动画末尾并停止
		elapsed = 99999;
		this.setActive(false);
	}
}
