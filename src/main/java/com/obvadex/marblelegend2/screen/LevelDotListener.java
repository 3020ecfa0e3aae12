package com.obvadex.marblelegend2.screen;

import com.my.ui.core.tool.miniui.SelectableItem;
import com.my.ui.core.tool.ui.PageListener;

/**
 * Moves the bright marker onto the dot of the current page.
 */
final class LevelDotListener implements PageListener {
	final LevelScreen levelScreen;

	LevelDotListener(LevelScreen screen) {
		this.levelScreen = screen;
	}

	@Override
	public final void onPageChanged(int p) {
		SelectableItem image = levelScreen.layout.findImage("dot" + p);
		SelectableItem brightImage = levelScreen.layout.findImage("brightDot");
		brightImage.clearActions();
		// Slides to 2 units past the dot's corner over 0.2 seconds; clearActions first drops any move
		// still running.
		brightImage.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo(image.getX() + 2, image.getY() + 2, 0.2f, null));
	}
}
