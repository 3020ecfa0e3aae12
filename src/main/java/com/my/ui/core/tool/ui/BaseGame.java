/*
 * Base libGDX game that puts the resolver into GameServices when it is built. In create it
 * registers itself as GameServices.ui, loads the config and shows the first scene; subclasses
 * supply the scene switches and the back handling.
 */
package com.my.ui.core.tool.ui;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.GameData;
import com.my.ui.core.tool.GameServices;

public abstract class BaseGame extends Game {

	public BaseGame(ActionResolver resolver) {
		GameServices.resolver = resolver;
	}

	public abstract boolean backEvent();

	public abstract boolean isMainScreen();

	@Override
	public void create() {
		GameServices.ui = this;
		GameData.loadConfig();
		showInitScene();
	}

	public abstract void showInitScene();

	public abstract void showMenuScene();

	public abstract void showGameScene();

	@Override
	public void render() {
		GameData.clearScreen();
		// frame time is capped at 1/30 s
		float delta = Gdx.graphics.getDeltaTime() > (1f / 30f) ? (1f / 30f) : Gdx.graphics.getDeltaTime();
		getScreen().render(delta);
	}

}
