/*
 * Global static holders for the game UI, the language code and the action resolver.
 */
package com.my.ui.core.tool;

import com.my.ui.core.tool.ui.BaseGame;

public final class GameServices {
	public static BaseGame ui;
	public static String languageCode;
	public static ActionResolver resolver;
}
