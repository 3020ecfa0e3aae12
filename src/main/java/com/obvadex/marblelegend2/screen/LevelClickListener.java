/*
 * Starts a level when one of the level screen's items is tapped. It passes the screen's current
 * mode and the item's index to the game loop and the resolver, then switches to the game scene.
 */
package com.obvadex.marblelegend2.screen;

import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.NumberLabel;
import com.my.ui.core.tool.miniui.SelectableItem;

final class LevelClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
	final LevelScreen levelScreen;

	LevelClickListener(LevelScreen screen) {
		this.levelScreen = screen;
	}

	@Override
	public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		SelectableItem button = (SelectableItem) event.getListenerActor();
		NumberLabel label = (NumberLabel) button.getData();
		// LevelScreen.updateLevelState shows the label only for levels with stars and for the
		// first level without stars, so taps on locked levels do nothing.
		if (label.isVisible()) {
			GameContext.loop.setLevel(button.getIndex());
			GameContext.loop.setMode(levelScreen.currentMode);
			// For example, mode 2 and level 7 give "M2_L7".
			GameServices.resolver.startLevel("M" + levelScreen.currentMode + "_L" + button.getIndex());
			GameServices.ui.showGameScene();
		}

	}
}
