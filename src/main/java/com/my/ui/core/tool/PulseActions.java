package com.my.ui.core.tool;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.ay;

/**
 * Builds an endlessly repeating pulse action from pooled pieces.
 */
public final class PulseActions {

	static final ay<com.badlogic.gdx.scenes.scene2d.actions.g> actionPool = new ActionPool();

	public static com.badlogic.gdx.scenes.scene2d.a createPulse() {
		// Two scale steps followed by a short pause, 0.11 seconds, make one pulse cycle.
		com.badlogic.gdx.scenes.scene2d.actions.k loop = Actions.b(1.20f,1.20f,0.8f,null);
		com.badlogic.gdx.scenes.scene2d.actions.k unload =Actions.b(0.95f,0.95f,1.20f,null);
		com.badlogic.gdx.scenes.scene2d.actions.c delay = Actions.a(0.11f);
		com.badlogic.gdx.scenes.scene2d.actions.l seq = Actions.action(com.badlogic.gdx.scenes.scene2d.actions.l.class);
		seq.a(loop);
		seq.a(unload);
		seq.a(delay);
		// A repeat count of -1 keeps the pulse running until the action is removed.
		return Actions.a(Actions.repeat(-1, seq));
	}

}
