/*
 * Ends the level through the owning score gate's screen when a value arrives; the value itself is
 * ignored.
 */
package com.obvadex.marblelegend2.screen;

import com.my.ui.core.tool.IntListener;

final class ActionCallback implements IntListener {
	final ScoreGateAction parent;

	ActionCallback(ScoreGateAction parent) {
		this.parent = parent;
	}

	@Override
	public final void onValue(int value) {
		this.parent.screen.finishLevel();
	}
}
