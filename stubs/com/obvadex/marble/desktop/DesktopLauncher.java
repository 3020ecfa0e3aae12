package com.obvadex.marble.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.my.ui.core.level.MapLevelPointTool;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.ui.StageScreen;
import com.my.ui.core.tool.ui.TestXmlScreen;
import com.obvadex.marblelegend2.MarbleLegend2;
import com.obvadex.marblelegend2.screen.BeginScreen;

/**
 * Stand-in for the Android host (MarbleLost) on a desktop: opens the real MarbleLegend2 in a
 * 480x800 window with a resolver that shows no ads and opens no store. Escape is the Android Back
 * key: on the main screen it exits, elsewhere it goes to the game's backEvent().
 * Arguments: none for the game; "xml PATH" opens TestXmlScreen on a layout and "maptool" opens
 * MapLevelPointTool, each once the menu assets are loaded.
 */
public class DesktopLauncher {

	public static void main(final String[] args) {
		final DesktopResolver resolver = new DesktopResolver();
		MarbleLegend2 game = new MarbleLegend2(resolver) {
			private boolean toolShown = args.length == 0;

			@Override
			public void render() {
				super.render();
				if (!toolShown && getScreen() instanceof BeginScreen) {
					toolShown = true;
					StageScreen tool;
					if (args[0].equals("maptool")) {
						tool = new MapLevelPointTool(GameContext.primary);
						tool.onCreate();
					} else {
						tool = new TestXmlScreen(args[1], GameContext.primary);
					}
					setScreen(tool);
				}
				if (Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
					if (isMainScreen()) {
						Gdx.app.exit();
					} else {
						backEvent();
					}
				}
			}
		};
		resolver.game = game;
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Marble Lost");
		config.setWindowedMode(480, 800);
		config.setResizable(false);
		new Lwjgl3Application(game, config);
	}
}
