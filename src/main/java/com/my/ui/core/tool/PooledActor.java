/*
 * Base for pooled, tween-driven drawables. ActorTweenAccessor reads and writes its position,
 * scale, time and alpha. TweenGroup queues it, draws it through draw and checks isDone each frame,
 * and a finished actor goes back to its Pool, whose free calls reset. Tween callbacks end it
 * through onComplete and markDone.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.animation.AnimationData;

public abstract class PooledActor implements Pool.Poolable {

	/** Position / scale / color values */
	protected float x, y, scale = 1;
	protected Color color;

	public final float getX() {
		return x;

	}

	public final float getY() {
		return y;

	}

	public final float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}

	public void update(float value) {}

	public final void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public AnimationData config;

	/** The origin actor */
	public Actor actor;

	/** listener to be notified when animation is done */
	public IntListener listener;

	private boolean finished;

	public final void markDone() {
		this.finished = true;
	}

	/** does the object need recycling ? */
	public boolean isDone(float delta) {
		// delta is unused here, so subclasses may override this to end by time; TweenGroup removes
		// the actor on the first update where this returns true.
		return finished;
	}

	public int index = 0;

	private boolean active = false;
	public final boolean isActive()
	{
		return active;
	}

	public final void setActive(boolean active)
	{
		this.active = active;
	}

    public void onComplete() {}
	protected float lifetime = 9999f;

	private boolean started = false;

	/** gdx-ai message */
	public com.badlogic.gdx.ai.msg.Telegraph message;

	public Pool pool;

	@Override
	public void reset() {
		// With a config, reset copies its looping into active, delay into endValue and duration
		// into startValue; without one, all three are cleared.
		if (config != null)
		{
			active = config.looping;
			endValue = config.delay;
			startValue = config.duration;
		}
		else
		{
			active = false;
			endValue = 0;
			startValue = 0;
		}

		paused = false;
		started = false;
		// group returns to lastGroup, which is -1 unless changed, instead of keeping the group
		// used before pooling.
		group = lastGroup;
		index = 0;
		actor = null;
		finished = false;
		listener = null;

		lifetime = 9999f;
		message = null;
		time = 0;
	}

    private float time = 0;

    public final float getTime() {
        return time;

    }

    public final void setTime(float time) {
        this.time = time;

    }

	/**
	 * Group has default value -1
	 */
	public int group = -1;
	/** group restored on reset */
	private int lastGroup = -1;
	public int priority = -1;

	public float startValue = 0;
	public float endValue = 0;

	public boolean paused = false;
 abstract public void draw(Batch batch);

}
