/*
 * One loading screen serves all three phases. Each load method queues loaders on the shared
 * GameContext.loop and sets the listener that runs when they finish. render drives that loop and
 * builds the progress bar once the splash assets are ready. showNad may place a native ad, and its
 * static nad flag shifts the bar to make room.
 */
package com.obvadex.marblelegend2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.my.ui.core.tool.Callback;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.ScreenLoader;
import com.my.ui.core.tool.SoundPlayer;
import com.my.ui.core.tool.ui.StageScreen;
import com.my.ui.core.toolex.RegionWipe;

public class LoadScreen extends StageScreen {
	/**
	 * True when the last showNad call placed a native ad; render reads it to move the bar.
	 */
	private static boolean nad=false;
	RegionWipe regiontool;
	ScreenLoader stageLoad;
	private Callback initLoad;
	private Callback menuLoad;
	private Callback loadLev;
	public LoadScreen() {
		super(null);
		this.stageLoad =GameContext.loop;
		this.initLoad = new InitLoadListener(this);
		this.menuLoad = new MenuLoadListener(this);
		this.loadLev = new LevelLoadListener(this);
	}
	
	
	@Override
	public void onCreate(){
		
	}
	
	public LoadScreen(GameAssetLoader assets) {
		super(assets);
		this.stageLoad = GameContext.loop;
		this.initLoad = new InitLoadListener(this);
		this.menuLoad = new MenuLoadListener(this);
		this.loadLev = new LevelLoadListener(this);
	}
	/**
	 * Layout x before any shift; topOffset is added while a native ad is shown.
	 */
	float loadx=0;
	int topOffset=50;
	private float barWidth = 365f;
	private float barHeight = 235f;
	private float barX = 215f;
	private float barY = 15f;
	public static boolean showNad(float w, float h, float x, float y) {
		nad=false;
		// Sizes scale by screen height over 800 and screen width over 480 because the layout is
		// turned -90 degrees.
		if (GameServices.resolver.isNativeAd()) {

			nad=true;
			float ww = Gdx.graphics.getHeight() * w / 800f;
			float hh = Gdx.graphics.getWidth() * h / 480f;
			// fit the native ad into the scaled area while keeping its aspect ratio
			float dh = hh * 1.4746544f > ww ? ww * 0.678125f : hh;
			float dw;
			// With a 1080 by 1920 screen: ww=876 and hh=528.75, so dh=528.75 and dw=779.7; then
			// x1=48.1+516=564.1 and y1=33.75.
			if(ww*0.678125f>hh){
				dh=hh;
				dw=hh*1.4746544f;
			}else{
				dw=ww;
			}
			float y1 = Gdx.graphics.getWidth() *y / 480f;
			float x1 = (ww - dw)/2 +Gdx.graphics.getHeight() * x / 800f;
			GameServices.resolver.nativeAdShow(dw, dh, x1, y1);
		}
		return nad;
	}
	
	
	public void loadInit(){
		// The splash loader is added with addLoader and the rest as pending; tertiary is what
		// render checks before it builds the layout.
		stageLoad.addLoader(GameContext.tertiary=new GameAssetLoader("load", "data/splash.load"));
		stageLoad.addPending(GameContext.primary=new GameAssetLoader("load",  "data/menu/menu.load"));
		stageLoad.addPending(GameContext.sound=new SoundPlayer("load", "data/ogg/ogg.cfg"));
		stageLoad.setListener(this.initLoad);
	}
	
	public void loadMenu(){
		stageLoad.restart();
		// GameContext fields get the new loaders, so screens built by the listener read these
		// assets.
		stageLoad.addPending(GameContext.primary=new GameAssetLoader("load",  "data/menu/menu.load"));
		stageLoad.addPending(GameContext.sound=new SoundPlayer("load", "data/ogg/ogg.cfg"));
		stageLoad.setListener(this.menuLoad);
		showNad(barWidth, barHeight, barX, barY);
		
	}
	
	public void loadLevel(){
		stageLoad.restart();
		stageLoad.addPending(GameContext.sound=new SoundPlayer("load", "data/ogg/ogg.cfg"));
		// The level range runs from screenId-1 to screenId-1+LOAD_SIZE, so screen 3 with LOAD_SIZE
		// 6 gives 2 to 8.
		stageLoad.addPending(GameContext.secondary=new GameAssetLoader("load", "data/game/game.load", stageLoad.getScreenId() - 1, stageLoad.getScreenId() - 1 + MarbleLegend2.LOAD_SIZE));
		stageLoad.setListener(this.loadLev);
		showNad(barWidth, barHeight, barX, barY);
	}
	
	@Override
	public void render(float delta) {
		// Capped at 0.1 s, so a long frame does not push the loader or the animation far ahead.
		if(delta>0.1){
			delta=0.1f;
		}
		this.stageLoad.update(delta);
		GameAssetLoader splashLoader=GameContext.tertiary;
		// The layout is built only once, on the first frame after the splash assets are complete.
		if ( splashLoader.getProgress() >= 1.0F && layout == null) {
			this.setAssetManager(splashLoader);
			this.setXmlView("data/ui/load.xml");
			TextureRegionDrawable p1=(TextureRegionDrawable)layout.findImage("p1").getDrawable();
			regiontool =new RegionWipe(p1.getRegion());
			Table pTable=layout.findTable("pTable");
			pTable.setTransform(true);
			// Turning the table -90 degrees around (240, 400) lays the bar out for the rotated
			// screen.
			pTable.setOrigin(240f, 400f);
			pTable.setRotation(-90f);
			loadx=layout.getX();
		}
		
		
		if ( layout != null) {
			// Progress from 0 to 1 becomes a percent, and the RegionWipe offsetX sets how wide the
			// bar image is.
			this.regiontool.setProgress((int)(stageLoad.getProgress()* 100f));
			if(nad){
				layout.findImage("p1").setWidth(regiontool.offsetX);
				layout.setX(loadx+topOffset);
			}else{
				layout.findImage("p1").setWidth(regiontool.offsetX);
				layout.setX(loadx);
			}
			super.render(delta);
		}
	
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// With no input processor, touches are ignored while loading.
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		this.stageLoad.dispose();
	}

	@Override
	public void backEvent() {
	}
	
	
}
