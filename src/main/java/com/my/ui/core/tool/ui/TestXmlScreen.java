/*
 * Screen that loads one XML layout path in its constructor and takes input through its stage when
 * shown. While L is held, it replaces itself with a fresh TestXmlScreen for the same path, which
 * loads that layout again.
 */
package com.my.ui.core.tool.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.GameServices;

public class TestXmlScreen extends StageScreen {
	String xml;
	GameAssetLoader assetManager;

	public TestXmlScreen(String xml, GameAssetLoader assetManager) {
		super(assetManager);
		this.xml = xml;
		this.assetManager = assetManager;
		this.setXmlView(xml);
	}

	@Override
	public void backEvent() {
	}

	@Override
	public void onCreate() {
	}
	@Override
	public void render(float delta){
		super.render(delta);
		if(Gdx.input.isKeyPressed(Input.Keys.L)){
			GameServices.ui.setScreen(new TestXmlScreen(xml, assetManager));
		}
	}
	@Override
	public void show() {
		super.show();
		Gdx.input.setInputProcessor(stage);
	}
}
