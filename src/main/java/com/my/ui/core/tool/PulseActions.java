/*
 * Builds a looping scale pulse for scene2d actors.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pool;

public final class PulseActions {

	static final Pool<com.badlogic.gdx.scenes.scene2d.actions.RepeatAction> actionPool = new ActionPool();

	/**
	 * One cycle grows to 1.2x over 0.8 s, shrinks to 0.95x over 1.2 s, then waits 0.11 s, 2.11 s
	 * in all. A null interpolation means linear scaling, and the sequence repeats without end.
	 */
	public static com.badlogic.gdx.scenes.scene2d.Action createPulse() {
		com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction grow = Actions.scaleTo(1.20f,1.20f,0.8f,null);
		com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction shrink =Actions.scaleTo(0.95f,0.95f,1.20f,null);
		com.badlogic.gdx.scenes.scene2d.actions.DelayAction delay = Actions.delay(0.11f);
		com.badlogic.gdx.scenes.scene2d.actions.SequenceAction seq = Actions.action(com.badlogic.gdx.scenes.scene2d.actions.SequenceAction.class);
		seq.addAction(grow);
		seq.addAction(shrink);
		seq.addAction(delay);
		return Actions.forever(Actions.repeat(-1, seq));
	}

}
