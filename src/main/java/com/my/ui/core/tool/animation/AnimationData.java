package com.my.ui.core.tool.animation;

import com.badlogic.gdx.utils.Disposable;
import com.my.ui.core.tool.PooledActor;

/** Defines the settings of an animation for an actor. The animation class must extend {@link PooledActor} and the data
 * class extends this class and implements {@link #createTween()}. */
public abstract class AnimationData<T extends PooledActor> implements Disposable {

	public String name;
	public float duration;
	public float delay;
	public boolean looping;

	/**
	 * Each call should return a new tween. AnimationLibrary sets its data and calls reset() after
	 * this returns.
	 */
	public abstract T createTween ();

	@Override
	public abstract void dispose ();

}
