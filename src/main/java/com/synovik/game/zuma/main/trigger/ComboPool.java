/*
 * Pool factory for StateLabel, the label BallTriggerHandler uses for combo scores, ball-state
 * labels and the time label. Each new label gets the Combo1 sprite font and seven sprites, one per
 * label kind, created through the owner's loader.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.StateLabel;

final class ComboPool extends Pool {
	final BallTriggerHandler owner;

	ComboPool(BallTriggerHandler gal) {
		owner = gal;
	}

	@Override
	protected final Object newObject() {
		StateLabel text = new StateLabel(owner.resources.getSpriteFont("Combo1"));
		text.setComboSprite(owner.resources.createSprite("effort", "comboani"));
		text.setChainSprite(owner.resources.createSprite("effort", "chainani"));
		text.setGapSprite(owner.resources.createSprite("effort", "gapani"));
		text.setSlowSprite(owner.resources.createSprite("effort", "slowani"));
		text.setBackSprite(owner.resources.createSprite("effort", "backani"));
		text.setPauseSprite(owner.resources.createSprite("effort", "pauseani"));
		text.setTimeSprite(owner.resources.createSprite("effort", "timeani"));
		return text;
	}
}
