/*
 * Start screen: it loads its layout and a help layout held under the name "help", wires the sound
 * and music toggles, and keeps the ball-shadow option both in preferences and in Ball.useShadow.
 * Each frame it shows or hides the legend and light images to match MarbleLegend2.showzuma. Its
 * buttons open the help layout, call the store services, or move to the next screen. The setters
 * must run before onCreate and render, because those methods read the fields the setters fill.
 */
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

public class BeginScreen extends StageScreen {

	DataImage colorButton;
	private static final String BALL_STRING="ballstate";
	SoundToggles manager;
	com.badlogic.gdx.scenes.scene2d.ui.Image legend,light;
	
	/**
	 * Rocks the actor forever: 30 degrees one way over 4.2 seconds, then 30 back, so each cycle
	 * ends at the starting angle.
	 */
	public static void shakeSlow(com.badlogic.gdx.scenes.scene2d.Actor image){
		image.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.forever(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
				com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(30f, 4.2f, null),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(-30f, 4.2f, null)
				)));		
	}
	
	public BeginScreen(GameAssetLoader loader) {
		super(loader);
	}
	
	/**
	 * The pulse starts at once, but the image stays hidden until render sees showzuma set.
	 */
	public void setLegend(com.badlogic.gdx.scenes.scene2d.ui.Image image){
		legend = image;
		image.addAction(PulseActions.createPulse());
		image.setVisible(false);
	}
	
	public void setLight(com.badlogic.gdx.scenes.scene2d.ui.Image image){
		light=image;
		shakeSlow(image);
		image.setVisible(false);	
	}

	@Override
	public void onCreate() {
		setXmlView("data/ui/begin.xml");
		setXmlView("data/ui/help.xml", "help");
		manager = new SoundToggles(GameContext.sound.getButtonSound(), 
				layout.findImageButton("sound"), 
				layout.findImageButton("music"));
		GameData data = GameData.getInstance();
		// A missing "ballstate" entry reads as false, so a first run starts with the option
		// unchecked and shadows off.
		boolean state = com.badlogic.gdx.Gdx.app.getPreferences(data.prefsName).getBoolean(BALL_STRING, false);
		colorButton.setChecked(state);
		Ball.useShadow=colorButton.isChecked();
	}
	
	@Override 
	public void render(float delta){
		super.render(delta);
		// Visibility changes only when the legend's state differs from the flag, so frames with an
		// unchanged flag do nothing; the legend's state decides for both images.
		if(MarbleLegend2.showzuma && !legend.isVisible()){
			legend.setVisible(true);			
			light.setVisible(true);
		}
		if(MarbleLegend2.showzuma==false && legend.isVisible()){
			legend.setVisible(false);
			light.setVisible(false);
		}
	}
	
	public void setColorButton(DataImage image){
		colorButton = image;
	}
	
	public void onColorButton(com.badlogic.gdx.scenes.scene2d.InputEvent event){
		GameData data = GameData.getInstance();
		boolean state = colorButton.isChecked();
		com.badlogic.gdx.Preferences pref = com.badlogic.gdx.Gdx.app.getPreferences(data.prefsName);
		pref.putBoolean(BALL_STRING, state);
		// flush writes the choice to storage at once, so onCreate reads it back on the next
		// launch.
		pref.flush();
		Ball.useShadow=colorButton.isChecked();
	}
	
	@Override
	public void show(){
		super.show();
		manager.refresh();
		// Input goes to this screen's stage on every show, since other screens point the input
		// processor elsewhere.
		com.badlogic.gdx.Gdx.input.setInputProcessor(stage);
	}
	
	@Override
	public void backEvent() {	
	}
	
	public void onRate(com.badlogic.gdx.scenes.scene2d.InputEvent event){
		GameServices.resolver.showMore();
	}
	
	public void onLegend(com.badlogic.gdx.scenes.scene2d.InputEvent event){
		GameServices.resolver.showGooglePlay();
	}
	
	public void onHelp(com.badlogic.gdx.scenes.scene2d.InputEvent event){
		// The help layout was loaded under "help" in onCreate; onBack hides it again.
		getXml("help").showLayout();
	}
	
	public void onBack(com.badlogic.gdx.scenes.scene2d.InputEvent event){
		getXml("help").hideLayout();
	}
	
	public void onPlay(com.badlogic.gdx.scenes.scene2d.InputEvent event){
		GameServices.ui.setScreen(nextScreen);
	}
	
}
