/*
 * Mode-selection screen: onCreate puts one mode button on each page of a paged scroll pane. Each
 * time the screen is shown, it enables the modes from the second one on according to the stars
 * earned in the mode before. Tapping a mode stores its index under "mode" for LevelScreen to read,
 * then moves to the next screen; ModePageListener keeps the title on the current page. Like the
 * start screen, it shows its legend and light images only while MarbleLegend2.showzuma is set.
 */
package com.obvadex.marblelegend2.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.obvadex.marblelegend2.MarbleLegend2;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameData;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.PulseActions;
import com.my.ui.core.tool.miniui.DataImage;
import com.my.ui.core.tool.miniui.SelectableItem;
import com.my.ui.core.tool.ui.PagedScrollPane;
import com.my.ui.core.tool.ui.StageScreen;

public class ModeScreen extends StageScreen {

	public ModeScreen(GameAssetLoader loader) {
		super(loader);
	}
	private PagedScrollPane scrollPane;
	private int pageNum;
	SelectableItem title;
	com.badlogic.gdx.scenes.scene2d.ui.Image legend,light;

	@Override
	public void onCreate() {
		setXmlView("data/ui/mode.xml");
		scrollPane = new PagedScrollPane(new ModePageListener(this));
		layout.setSize(480, 800);
		scrollPane.setFillParent(true);
		scrollPane.setPageSize(400);
		scrollPane.updateVisualScroll();
		pageNum=layout.getIntVariable("pageNum");
		scrollPane.content.center();
		scrollPane.content.left();
		for(int i=1;i<=pageNum;i++){
			Table table = layout.findTable("page"+i);
			DataImage button = layout.findImageButton("mode"+i);
			table.add(button);
			// onPlayMode reads this index to know which mode was chosen.
			button.setIndex(i);
			scrollPane.addPage(table);
		}
		layout.findTable("pageTable").addActor(scrollPane);
	}
	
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
	
	public static void shakeSlow(com.badlogic.gdx.scenes.scene2d.Actor image){
		image.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.forever(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
				com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(30f, 4.2f, null),
				com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy(-30f, 4.2f, null)
				)));		
	}
	
	public void updateStageState(){
		// The loop starts at 2, so mode 1 is never disabled here; mode i needs enough stars in
		// "challenge"+(i-1), so mode 3 checks "challenge2".
		for(int i=2;i<=pageNum;i++){
			boolean choose = GameData.getInstance().hasEnoughStars("challenge"+(i-1));
			DataImage button = layout.findImageButton("mode"+(i));
			button.setDisabled(!choose);
		}
	}
	
	@Override 
	public void render(float delta){
		super.render(delta);
		if(MarbleLegend2.showzuma && !legend.isVisible()){
			legend.setVisible(true);			
			light.setVisible(true);
		}
		if(MarbleLegend2.showzuma==false && legend.isVisible()){
			legend.setVisible(false);
			light.setVisible(false);
		}
	}
	
	@Override
	public void show(){
		super.show();
		// The refresh runs on every show, so modes unlocked during play become tappable when the
		// player comes back.
		updateStageState();
		com.badlogic.gdx.Gdx.input.setInputProcessor(stage);		
	}
	
	@Override
	public void backEvent() {	
        GameServices.ui.setScreen(prevScreen);
	}
	
	public void setTitle(SelectableItem item){
		title = item;
	}
	
	public void onLegend(com.badlogic.gdx.scenes.scene2d.InputEvent event){
		GameServices.resolver.showGooglePlay();
	}

	public void onPlayMode(com.badlogic.gdx.scenes.scene2d.InputEvent event){
		DataImage button = (DataImage)event.getListenerActor();
		// A button with index 6 does nothing when tapped.
		if(button.getIndex()==6)
			return;
		// LevelScreen.show and updateLevelState read this value to pick the star data and the
		// title frame.
		GameContext.miniUi.setIntVariable("mode", button.getIndex());
		GameServices.ui.setScreen(nextScreen);
	}
	
	public void onBack(com.badlogic.gdx.scenes.scene2d.InputEvent event){
        GameServices.ui.setScreen(prevScreen);
	}
	
}
