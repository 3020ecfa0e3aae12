package com.my.ui.core.tool.animation;

import com.my.ui.core.tool.PooledActor;

/** Actor that forwards position changes, updates and drawing to a {@link PooledActor}. */
public final class AnimationActor extends com.badlogic.gdx.scenes.scene2d.b {

	private PooledActor tween;

	/**
	 * Moves the tween along with this actor each time the superclass handles a position change.
	 */
	@Override
	protected final void l () {
		super.l();
		tween.setPosition2(h(), i());
	}

	public final void setTween (PooledActor newTween) {
		tween = newTween;
	}

	/**
	 * Once the tween reports it is done for this delta, the no-argument a() is called on this
	 * actor.
	 */
	@Override
	public final void a (float delta) {
		super.a(delta);
		if (tween.isDone(delta)) a();
	}

	/**
	 * The tween is drawn after the superclass, so it appears on top of what the superclass draws.
	 */
	@Override
	public final void a (com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
		super.a(batch, parentAlpha);
		tween.draw2(batch);
	}
}
