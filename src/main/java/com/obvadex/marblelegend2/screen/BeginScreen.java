package com.obvadex.marblelegend2.screen;

import com.obvadex.marblelegend2.MarbleLegend2;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameData;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.PulseActions;
import com.my.ui.core.tool.SoundToggles;
import com.my.ui.core.tool.miniui.DataImage;
import com.my.ui.core.tool.ui.StageScreen;
import com.synovik.game.zuma.lib.ball.Ball;

/**
 * Start menu screen: sound and music toggles, the ball shadow option kept in preferences, and a
 * help overlay.
 */
public class BeginScreen extends StageScreen {

	DataImage colorButton;
	private static final String BALL_STRING="ballstate";
	SoundToggles manager;
	com.badlogic.gdx.scenes.scene2d.ui.f legend,light;
	
	/**
	 * Adds a repeating sway of 30 degrees one way and back, 4.2 seconds each way, so one full
	 * swing takes 8.4 seconds.
	 */
	public static void shakeSlow(com.badlogic.gdx.scenes.scene2d.b image){
		image.a(com.badlogic.gdx.scenes.scene2d.actions.a.a(com.badlogic.gdx.scenes.scene2d.actions.a.a(
				com.badlogic.gdx.scenes.scene2d.actions.a.a(30f, 4.2f, null),
				com.badlogic.gdx.scenes.scene2d.actions.a.a(-30f, 4.2f, null)
				)));		
	}
	
	public BeginScreen(GameAssetLoader loader) {
		super(loader);
	}
	
	public void setLegend(com.badlogic.gdx.scenes.scene2d.ui.f image){
		legend = image;
		// The pulse starts now but stays unseen until render turns the actor visible.
		image.a(PulseActions.createPulse());;
		image.a(false);
	}
	
	public void setLight(com.badlogic.gdx.scenes.scene2d.ui.f image){
		light=image;
		shakeSlow(image);
		image.a(false);	
	}

	@Override
	public void onCreate() {
		// The help view is registered under the name "help" so onHelp and onBack can find it by
		// that name.
		setXmlView("data/ui/begin.xml");
		setXmlView("data/ui/help.xml", "help");
		manager = new SoundToggles(GameContext.sound.getSoundSettings(), 
				layout.findImageButton("sound"), 
				layout.findImageButton("music"));
		GameData data = GameData.getInstance();
		// The saved shadow choice defaults to false when no preference has been stored yet.
		boolean state = com.badlogic.gdx.i.a.getPreferences(data.prefsName).b(BALL_STRING, false);
		// colorButton must already be set through setColorButton before onCreate runs, or this
		// line throws.
		colorButton.d(state);
		Ball.useShadow=colorButton.D();
	}
	
	@Override 
	public void render(float delta){
		super.render(delta);
		// Visibility follows MarbleLegend2.showzuma and is only changed when the flag and the
		// current state differ, so nothing is reset every frame.
		if(MarbleLegend2.showzuma && !legend.g()){
			legend.a(true);			
			light.a(true);
		}
		if(MarbleLegend2.showzuma==false && legend.g()){
			legend.a(false);
			light.a(false);
		}
	}
	
	public void setColorButton(DataImage image){
		colorButton = image;
	}
	
	public void onColorButton(com.badlogic.gdx.scenes.scene2d.f event){
		GameData data = GameData.getInstance();
		boolean state = colorButton.D();
		// The preference is written and then flushed right away, so the choice survives a restart.
		com.badlogic.gdx.u_2 pref = com.badlogic.gdx.i.a.getPreferences(data.prefsName);
		pref.a(BALL_STRING, state);
		pref.a();
		Ball.useShadow=colorButton.D();
	}
	
	@Override
	public void show(){
		super.show();
		manager.refresh();
		com.badlogic.gdx.i.d.a(stage);
	}
	
	@Override
	public void backEvent() {	
	}
	
	public void onRate(com.badlogic.gdx.scenes.scene2d.f event){
		GameServices.resolver.showMore();
	}
	
	public void onLegend(com.badlogic.gdx.scenes.scene2d.f event){
		GameServices.resolver.showGooglePlay();
	}
	
	public void onHelp(com.badlogic.gdx.scenes.scene2d.f event){
		getXml("help").X();
	}
	
	public void onBack(com.badlogic.gdx.scenes.scene2d.f event){
		getXml("help").Y();
	}
	
	public void onPlay(com.badlogic.gdx.scenes.scene2d.f event){
		GameServices.ui.setScreen(nextScreen);
	}
	
}
