/*
 * libGDX game that changes scenes through a single LoadScreen. showInitScene creates that screen,
 * so it must run before showMenuScene or showGameScene, which reuse it. Star data and LOAD_SIZE
 * are read in create. The static showzuma switch is set from outside by the activity.
 */
package com.obvadex.marblelegend2;

import com.obvadex.marblelegend2.screen.BeginScreen;
import com.obvadex.marblelegend2.screen.GameScreen;
import com.my.ui.core.tool.ActionResolver;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameData;
import com.my.ui.core.tool.ui.BaseGame;
import com.my.ui.core.tool.ui.StageScreen;

public class MarbleLegend2 extends BaseGame {
	private LoadScreen loadScreen;
	public static final int MAX_MODE = 5;
	public static int LOAD_SIZE = 6;
	public static boolean showzuma=true;

	public MarbleLegend2(ActionResolver resolver) {
		super(resolver);
	}
	
	@Override
	public void create () {
		super.create();
		// LOAD_SIZE sets how many levels loadLevel loads at a time.
		LOAD_SIZE = GameContext.miniUi.getInt("loadSize");
		// Loads both star records for challenges 1 to 5.
		for (int i = 1; i < 6; i++) {
			GameData.getInstance().loadStars("challenge" + i);
			GameData.getInstance().loadStars("challengestar" + i);
		}
	}

	public void gameBack() {
		if(getScreen() instanceof GameScreen){
			((GameScreen)getScreen()).resumeGame();
		}
	}

	@Override
	public void showInitScene() {
		loadScreen = new LoadScreen();
		loadScreen.loadInit();
		setScreen(loadScreen);
		
	}

	@Override
	public void showMenuScene() {
		loadScreen.loadMenu();
		setScreen(loadScreen);
	}

	@Override
	public void showGameScene() {
		loadScreen.loadLevel();
		setScreen(loadScreen);
	}
	
	@Override
	public boolean isMainScreen(){
		return getScreen() instanceof BeginScreen;
	}
	
	@Override
	public boolean backEvent() {
		// The screen handles back itself first; a GameScreen is also paused, and false is always
		// returned.
		if(getScreen() instanceof StageScreen){
			((StageScreen)getScreen()).backEvent();
		}
		
		if(getScreen() instanceof GameScreen){
			((GameScreen)getScreen()).pause();	
		}
		return false;
	}

}
