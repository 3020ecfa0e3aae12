/*
 * Global static service slots shared across the game: a sound player, three asset loaders and a
 * mini UI layout that SoundPlayer uses to resolve paths; the loader is created when the class
 * loads.
 */
package com.my.ui.core.tool;

import com.my.ui.core.tool.miniui.MiniUiLayout;

public final class GameContext {
	public static SoundPlayer sound= null;
	public static GameAssetLoader primary = null;
	public static GameAssetLoader secondary = null;
	public static GameAssetLoader tertiary = null;
	public static MiniUiLayout miniUi = null;
	/*
	 * the shared screen loader
	 */
	public static ScreenLoader loop = new ScreenLoader();
}
