/*
 * Result listener given to the game screen. A chosen index becomes the loader's screen id and
 * reloads the game scene through the loading screen. The names "over_menu", "re_menu" and
 * "re_challenge" return to the menu, and any other name does nothing.
 */
package com.obvadex.marblelegend2;

import com.obvadex.marblelegend2.screen.ResultListener;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameServices;

final class NavigationCallback implements ResultListener {

	final LevelLoadListener owner;

	NavigationCallback(LevelLoadListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onSelectIndex(int index) {
		// The id is set first because loadLevel reads it to pick which assets to load.
		GameContext.loop.setScreenId(index);
		GameServices.ui.showGameScene();
	}

	@Override
	public final void onSelectName(String name) {
		if (name.equals("over_menu")) {
			GameServices.ui.showMenuScene();
		} else if (name.equals("re_menu")) {
			GameServices.ui.showMenuScene();
		} else if (name.equals("re_challenge")) {
			GameServices.ui.showMenuScene();
		}
	}
}
