package com.my.ui.core.tool.animation;

import com.my.ui.core.tool.PooledActor;

/** Actor that forwards position changes, updates and drawing to a {@link PooledActor}. */
public final class AnimationActor extends com.badlogic.gdx.scenes.scene2d.Actor {

	private PooledActor tween;

	/**
	 * Moves the tween along with this actor each time the superclass handles a position change.
	 */
	@Override
	protected final void positionChanged () {
		super.positionChanged();
		tween.setPosition(getX(), getY());
	}

	public final void setTween (PooledActor newTween) {
		tween = newTween;
	}

	/**
	 * Once the tween reports it is done for this delta, remove() is called on this
	 * actor.
	 */
	@Override
	public final void act (float delta) {
		super.act(delta);
		if (tween.isDone(delta)) remove();
	}

	/**
	 * The tween is drawn after the superclass, so it appears on top of what the superclass draws.
	 */
	@Override
	public final void draw (com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		tween.draw(batch);
	}
}
