package com.my.ui.core.tool.animation;

import com.my.ui.core.tool.PooledActor;

/** Holds {@link AnimationData} entries and creates tweens from them by name */
public final class AnimationLibrary {

	private com.badlogic.gdx.utils.Array<AnimationData> animations;

	/** @param name of the animation
	 * @return a new, reset tween of the first animation with that name, or null if none matches */
	@SuppressWarnings("rawtypes")
	public final PooledActor get (final String name) {
		for (int i = 0; i < animations.size; i++) {
			// Only the first entry with a matching name is used, so names after it are never
			// reached. Each call creates a new tween.
			if (animations.get(i).name.equals(name)) {
				PooledActor pooled = animations.get(i).createTween();
				// The tween is given its data before reset(), so reset() can read the settings
				// from that data.
				pooled.config = animations.get(i);
				pooled.reset();
				return pooled;
			}
		}
		return null;
	}

	/**
	 * Disposes every entry, then clears the array and sets it to null. Any later call to get
	 * fails.
	 */
	public final void dispose () {
		for (int i = 0; i < animations.size; i++) {
			animations.get(i).dispose();
		}
		animations.clear();
		animations = null;
	}

}
