package com.my.ui.core.tool.animation;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ai.msg.Telegraph;
import com.my.ui.core.tool.ActorTweenAccessor;
import com.my.ui.core.tool.PooledActor;

/** Keeps the active tweens and the tween manager */
public final class AnimationManager implements Telegraph {

	private static AnimationManager instance;

	private com.badlogic.gdx.utils.Array<PooledActor> activeTweens = new com.badlogic.gdx.utils.Array<PooledActor>();
	private TweenManager tweenManager;

	/**
	 * Private constructor. Before any tween is made, it registers the accessor for PooledActor
	 * with the tween engine.
	 */
	private AnimationManager () {
		tweenManager = new TweenManager();
		Tween.registerAccessor(PooledActor.class, new ActorTweenAccessor());
	}

	/**
	 * Lazy singleton with no locking, so the first call must happen on one thread.
	 */
	public static AnimationManager getInstance () {
		if (instance == null) instance = new AnimationManager();
		return instance;
	}

	/** Hands the active tweens back to their pools, clears them and kills every tween of the tween manager */
	public final void update () {
		// Tweens that have no pool are skipped. After this loop the list is cleared, so each tween
		// is handed back at most once per update.
		for (int i = 0; i < activeTweens.size; i++) {
			if (activeTweens.get(i).pool != null) {
				activeTweens.get(i).pool.free(activeTweens.get(i));
				activeTweens.get(i).pool.clear();
			}
		}
		activeTweens.clear();
		tweenManager.killAll();
	}

	/**
	 * This handler never consumes a message; it always returns false.
	 */
	@Override
	public final boolean handleMessage (com.badlogic.gdx.ai.msg.Telegram msg) {
		return false;
	}

}
