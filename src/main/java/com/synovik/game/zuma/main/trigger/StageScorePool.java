/*
 * Pool factory for the ScoreDisplay that showStageScore uses. It takes the StageScore sprite font
 * from the owner's loader, calls rotateDigits and sets the "add" sprite as a left icon.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.ScoreDisplay;
import com.my.ui.core.tool.TextAlign;

final class StageScorePool extends Pool {
	final BallTriggerHandler owner;

	StageScorePool(BallTriggerHandler gal) {
		owner = gal;
	}

	@Override
	protected final Object newObject() {
		ScoreDisplay bit = owner.resources.getSpriteFont("StageScore");
		bit.rotateDigits();
		bit.setIcon(owner.resources.createSprite("effort", "add"), TextAlign.LEFT);
		return bit;
	}
}
