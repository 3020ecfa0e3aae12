package com.my.ui.core.tool.animation;

import aurelienribon.tweenengine.i;
import aurelienribon.tweenengine.o;

import com.badlogic.gdx.ai.msg.e;
import com.my.ui.core.tool.ActorTweenAccessor;
import com.my.ui.core.tool.PooledActor;

/** Keeps the active tweens and the tween manager */
public final class AnimationManager implements e {

	private static AnimationManager instance;

	private com.badlogic.gdx.utils.a<PooledActor> activeTweens = new com.badlogic.gdx.utils.a<PooledActor>();
	private o tweenManager;

	/**
	 * Private constructor. Before any tween is made, it registers the accessor for PooledActor
	 * with the tween engine.
	 */
	private AnimationManager () {
		tweenManager = new o();
		i.a(PooledActor.class, new ActorTweenAccessor());
	}

	/**
	 * Lazy singleton with no locking, so the first call must happen on one thread.
	 */
	public static AnimationManager getInstance () {
		if (instance == null) instance = new AnimationManager();
		return instance;
	}

	/** Hands the active tweens back to their pools, clears them and updates the tween manager */
	public final void update () {
		// Tweens that have no pool are skipped. After this loop the list is cleared, so each tween
		// is handed back at most once per update.
		for (int i = 0; i < activeTweens.b; i++) {
			if (activeTweens.a(i).pool != null) {
				activeTweens.a(i).pool.a(activeTweens.a(i));
				activeTweens.a(i).pool.c();
			}
		}
		activeTweens.d();
		tweenManager.a();
	}

	/**
	 * This handler never consumes a message; it always returns false.
	 */
	@Override
	public final boolean handleMessage (com.badlogic.gdx.ai.msg.d msg) {
		return false;
	}

}
