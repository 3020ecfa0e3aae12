package com.obvadex.marblelegend2.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameData;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.NumberLabel;
import com.my.ui.core.tool.miniui.SelectableItem;
import com.my.ui.core.tool.ui.PagedScrollPane;
import com.my.ui.core.tool.ui.StageScreen;

/**
 * Paged level grid. Each level button shows its number and one of three looks: locked, unlocked,
 * or starred.
 */
public class LevelScreen extends StageScreen{

	public LevelScreen(GameAssetLoader loader) {
		super(loader);
	}
	
	private PagedScrollPane scrollPane;
	private int pageNum;
	int pageLevelNum;
	com.badlogic.gdx.utils.Array<SelectableItem> levels;
	int currentMode;
	private SelectableItem title;

	@Override
	public void onCreate() {
		setXmlView("data/ui/level.xml");
		levels=new com.badlogic.gdx.utils.Array<SelectableItem>();
		scrollPane = new PagedScrollPane(new LevelDotListener(this));
		layout.setSize(480, 800);
		scrollPane.setPageSize(800);
		scrollPane.setFillParent(true);
		scrollPane.updateVisualScroll();
		pageNum=layout.getIntVariable("pageNum");
		pageLevelNum = layout.getIntVariable("pageLevelNum");
		int cont = 1;
		LevelClickListener clickListener = new LevelClickListener(this);
		// The label, button and position are made in layout order; cont numbers the images
		// "level1", "level2" and so on across all pages.
		for(int i=1;i<=pageNum;i++){
			Table table = layout.findTable("page"+i);
			scrollPane.addPage(table);
			int k=0;
			for(int j=0;j<pageLevelNum;j++){
				Table button;
				NumberLabel label = new NumberLabel(assetManager.getSpriteFont("LevelFont"));
				label.setHeight(85);
				SelectableItem level = layout.findImage("level"+cont++);
				button = new Table();
				button.add(level);
				button.addActor(label);
				table.add(button).expand();
				// Turns the slot position into a level number, so a page's numbers run down its
				// right column and then down its left column; NumberLabel turns its digits -90 degrees,
				// so the page is read turned, with the right column as the first row.
				level.setIndex(getLevelId(j, k, i-1, pageLevelNum));
				label.setValue(level.getIndex());
				// Two-digit numbers get a taller label box, 45 by 45, while one-digit numbers get
				// 45 by 33.
				if(level.getIndex()>=10){
					label.setPosition(45, 45);
				}else{
					label.setPosition(45, 33);
				}
				level.setData(label);
				// two levels per row
				if(j%2==1){
					table.row();
					k++;
				}
				levels.add(level);
				level.addListener(clickListener);
				label.setVisible(false);
			}
		}
		layout.findTable("pageTable").addActor(scrollPane);
		// Sorting by level index means levels.get(i) lines up with stars[i] in updateLevelState.
		levels.sort(new LevelComparator(this));
		
	}

	/**
	 * i is the slot on the page, k the row, j the page. For example, with pageLevelNum 10 on page
	 * j=1, row k=2 gives 18 in the left column and 13 in the right.
	 */
	public int getLevelId(int i, int k, int j, int pageLevelNum) {
		if(i%2==1){
			return j*pageLevelNum+k+1;
		}else{
			return j*pageLevelNum+pageLevelNum/2+k+1;
		}
	}
	
	public void updateLevelState(){
		currentMode = GameContext.miniUi.getIntVariable("mode");
		GameData data = GameData.getInstance();
		int[] stars = data.getStars("challengestar"+currentMode);
		boolean sign=true;
		for(int i=0;i<levels.size;i++){
			SelectableItem level = levels.get(i);
			// select(stars+1) picks the starred look, select(1) the unlocked look and select(0)
			// the locked look.
			if(stars[i]>0){
				level.select(stars[i]+1);
				((NumberLabel)level.getData()).setVisible(true);
			}else{
				// the first level without stars is unlocked, the rest stay locked
				if(sign){
					sign=false;
					level.select(1);
					((NumberLabel)level.getData()).setVisible(true);
				}else{
					level.select(0);
					((NumberLabel)level.getData()).setVisible(false);
				}
			}
		}
	}

	@Override 
	public void render(float delta){
		super.render(delta);
	}
	
	@Override
	public void show(){
		super.show();
		updateLevelState();
		com.badlogic.gdx.Gdx.input.setInputProcessor(stage);
		int mode = GameContext.miniUi.getIntVariable("mode");
		
		// Title frames start at zero while modes start at one.
		title.select(mode-1);
	}
	
	@Override
	public void backEvent() {	
        GameServices.ui.setScreen(prevScreen);
		
	}
	

	public void setTitle(SelectableItem item){
		title = item;
	}

	public void onBack(com.badlogic.gdx.scenes.scene2d.InputEvent event){
        GameServices.ui.setScreen(prevScreen);
	}
	
	
}
