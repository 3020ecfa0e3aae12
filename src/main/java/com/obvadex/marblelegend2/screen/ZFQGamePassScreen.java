/*
 * Level-complete screen drawn from one of two sprite layouts; the second is used when a native ad
 * is shown. show picks the layout, slides its sprites in, fills the stat and score displays and
 * awards gold. It also works out the star rating and the best score for the level and saves them.
 * render draws the chosen layout and, once the score display reports complete, resumes the paused
 * star timeline. Taps on "back", "restart1" and "next1" hide the native ad and hand control to the
 * EngineListener. setLevel and setTargetScore must be called before show.
 */
package com.obvadex.marblelegend2.screen;

import aurelienribon.tweenengine.equations.Back;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Screen;
import com.obvadex.marblelegend2.LoadScreen;
import com.my.ui.core.tool.CameraHolder;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameData;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.JsonSpriteStage;
import com.my.ui.core.tool.ScoreDisplay;
import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.TextAlign;
import com.synovik.game.zuma.lib.engine.EngineListener;
import com.synovik.game.zuma.main.score.Score;
import com.my.ui.core.tool.UiSprite;

import java.util.ArrayList;

public class ZFQGamePassScreen implements Screen, SpriteClickListener{

	public static final int MENU_ITEM_BEGIN = 0x1;
	
	public static final String MENU_CLICK = "over_menu";
	
	private String mode = "challenge";
	private int level;
	/**
	 * Counts show calls across all instances; on the second call the screen asks for a rating
	 * instead of switching to the ad layout through the first check.
	 */
	public static int AD_TIMES=0;
	private EngineListener clickListen;
	
	private com.badlogic.gdx.graphics.Camera camera;
	private JsonSpriteStage uiParse,uiParse2;
	JsonSpriteStage currentLayout;
	private ScoreDisplay best,levelfont,combo,chain,gap,score;
	
	aurelienribon.tweenengine.Timeline timeline;
	aurelienribon.tweenengine.Timeline uiTimeline;

	/**
	 * Score needed for one star; show derives the two-star and three-star thresholds from it.
	 */
	private float targetScore=0;
	
	public ZFQGamePassScreen(EngineListener clickListen, GameAssetLoader game) {
		this.clickListen = clickListen;
		
		this.camera = CameraHolder.getInstance().getCamera();
		uiParse = new JsonSpriteStage("data/sc/lt/pass_screen.lt", this.camera, game);
		uiParse.loadSprites();
		uiParse.setClickListener(this);

		uiParse2 = new JsonSpriteStage("data/sc/lt/pass_screen2.lt", this.camera, game);
		uiParse2.loadSprites();
		uiParse2.setClickListener(this);
		
		best = game.getSpriteFont("Green");
		levelfont = game.getSpriteFont("Red");
		levelfont.setAlign(TextAlign.CENTER);
		levelfont.setPosition(380, 715);
		levelfont.rotateDigits();
		
		combo = game.getSpriteFont("Green");
		combo.setAlign(TextAlign.RIGHT);
		combo.setPosition(343, 325);
		combo.setPosition(294, 505);
		combo.rotateDigits();
		
		chain = game.getSpriteFont("Green");
		chain.setAlign(TextAlign.RIGHT);
		chain.setPosition(308, 330);
		chain.setPosition(combo.getX()+2, 256);
		chain.rotateDigits();
		
		gap = game.getSpriteFont("Green");
		gap.setAlign(TextAlign.RIGHT);
		gap.setPosition(273, 330);
		gap.setPosition(260, combo.getY());
		gap.rotateDigits();

		best.setPosition(241, 395);
		best.setPosition(gap.getX(), chain.getY()+60);
		best.setAlign(TextAlign.RIGHT);
		best.rotateDigits();
		
		score = game.getSpriteFont("Red");
		score.setAlign(TextAlign.RIGHT);
		score.setPosition(208, 385);
		score.setPosition(226, 420);
		score.rotateDigits();

	}
	
	boolean aniFinish=true;
	boolean showad=false;
	int adw = 480;
	int adh = 270;
	int xx = 120;
	int yy = 75;
	public void render(float delta) {
		
		// Without the ad, the first layout is drawn together with the stat displays; with the ad,
		// only the second layout's sprites are drawn.
		if(showad==false){
			uiParse.updateTweens(delta);
			uiParse.drawSprites();

			// show clears aniFinish, so the stats stay hidden until it is set again.
			if(aniFinish){

				best.draw(uiParse.getBatch());
				combo.draw(uiParse.getBatch());
				chain.draw(uiParse.getBatch());
				gap.draw(uiParse.getBatch());
				
				score.refreshText();
				// show paused the star timeline, so the stars only grow after the score display
				// completes.
				if (score.isComplete()) {
					if (timeline.isPaused()) {
						timeline.resume();
					}
				}				
			
				
			}
			if(aniFinish){
				score.draw(uiParse.getBatch());
			}		

			
			uiParse.end();
		}else{

			uiParse2.updateTweens(delta);
			uiParse2.drawSprites();
			uiParse2.end();
		}
	}

	public void resize(int width, int height) {
		
	}

	public void setMode(String mode){
		this.mode = mode;
	}

	public void setLevel(int level){
		this.level = level;
	}
	
	boolean challenge;
	public void show() {
		GameContext.sound.play(25);
		
		showad = false;		
		AD_TIMES++;
		currentLayout = uiParse;
		// Only the second show asks for a rating; on that show the ad layout is used only if the
		// getNativeWithNgs check below passes.
		if(AD_TIMES==2){
			GameServices.resolver.showRate();;
		}else if(GameServices.resolver.isNativeAd()){
			showad = true;
			currentLayout = uiParse2;			
		}
		
		if(GameServices.resolver.isNativeAd() && GameServices.resolver.getNativeWithNgs()){
			showad = true;
			currentLayout = uiParse2;
			
		}
		
		if(showad){
			LoadScreen.showNad(adw, adh, xx, yy);
		}
		// Clears the libGDX input processor, so no stage from an earlier screen receives input
		// while this one is up.
		com.badlogic.gdx.Gdx.input.setInputProcessor(null);
		challenge = mode.equals("challenge");
		
		challenge=true;
		
		// Stops the tweens from an earlier show before building new ones, so repeated shows do not
		// stack animations.
		if(timeline!=null){
			timeline.kill();
			uiTimeline.kill();
			currentLayout.getTweenManager().killAll();
			
		}

		timeline = aurelienribon.tweenengine.Timeline.createParallel();
		
		ArrayList<UiSprite> sprites=currentLayout.getSpritesInGroup(0);
		aniFinish = false;
		
		
		uiTimeline= aurelienribon.tweenengine.Timeline.createSequence();
		uiTimeline.beginParallel();
		// sprites slide in from this offset
		int factor = 600;
		if(showad)
			factor = -100;
		for(UiSprite sprite:sprites){
			// The "top" sprite is left out of the slide and later parked at x -1000.
			if(challenge && sprite.getName().equals("top")){
				continue;
			}

			float x2 = sprite.getShouldX();

			uiTimeline.push( 
					Tween.to(sprite, 3, 0.8f)
					.target(x2, sprite.getY())
					.ease(Back.OUT));
			
			sprite.setX(x2+factor);
		}
		uiTimeline.end();
		

		int modeIndex = GameContext.miniUi.getIntVariable("mode");

		int[] stars = GameData.getInstance().getStars("challenge"+(modeIndex));
		
		// Keeps level within the star array so stars[level-1] stays in range; level must be at
		// least 1.
		if(level>stars.length){
			level = stars.length;
		}
		levelfont.setValueWithFlag(level, false);
		// One-digit levels sit at y 670 and longer ones at 678.
		if(level<10){
			levelfont.setPosition(380, 670);
		}else{
			levelfont.setPosition(380, 678);
		}
		
		int bestScore = stars[level-1];
		int currentScore = Score.getScore();
		// Gold earned is one per 100 points plus the bonus count; 2350 points and 3 bonuses give
		// 23 + 3 = 26.
		int more = Score.getScore()/100;

		GameData.getInstance().addGold(more+Score.getBonusCount());
		
		best.setValueWithFlag(bestScore,false);
		combo.setValueWithFlag(Score.getBestLevel(), false);
		chain.setValueWithFlag(Score.getBestCombo(), false);
		gap.setValueWithFlag(Score.getClearCount(), false);
		
		// The display is set to 0 first, then to the score with the flag true; render waits for
		// isComplete on this display.
		score.setValueWithFlag(0, false);
		score.setValueWithFlag(Score.getScore(), true);
		
		UiSprite star1 = currentLayout.getSpriteByName("star1");
		UiSprite star2 = currentLayout.getSpriteByName("star2");
		UiSprite star3 = currentLayout.getSpriteByName("star3");
		// Each star starts at scale 0 and is tweened to full size only if its threshold is
		// reached.
		star1.setScale(0);
		star2.setScale(0);
		star3.setScale(0);
		
		
		if(challenge){
			currentLayout.getSpriteByName("top").setX(-1000);
			int[] ss = GameData.getInstance().getStars("challengestar"+(modeIndex));

			int target = (int)targetScore;
			
			// The casts truncate: a target of 1000 gives 1000, 1080 and 1160 for one, two and
			// three stars, so 1100 points reaches two stars.
			int target3 = (int) (target*1.16f);
			int target2 = (int) (target*1.08f);
			int target1 = (int) (target*1.00f);			


			if(Score.getScore()>=target1){
				star1.setPosition(star1.getX(), star1.getY());
				star1.setScale(0);
			

				// With the ad layout the star is set to full size at once, so its tween ends where
				// it starts.
				if(showad) {
					star1.setScale(1);
				}
				
				// The PassScreenTweenListener call is pushed ahead of the star tweens and only
				// when star 1 is reached.
				timeline.push(Tween.call(new PassScreenTweenListener(this)));
				timeline.push(Tween.to(star1, 5, .5f)
						.target(1, 1).ease(Back.OUT));
				// Each reached threshold only raises the stored star count, so a replay keeps the
				// highest one reached.
				ss[level-1]=Math.max(ss[level-1],1);
			}
			if(Score.getScore()>=target2){
				star2.setPosition(star2.getX(), star2.getY());
				star2.setScale(0);
				if(showad) {
					star2.setScale(1);
				}
				
				timeline.push(Tween.to(star2, 5, .5f)
						.target(1, 1).ease(Back.OUT));
				ss[level-1]=Math.max(ss[level-1],2);
			}
			if(Score.getScore()>=target3){
				star3.setPosition(star3.getX(), star3.getY());
				star3.setScale(0);
				if(showad)
				 star3.setScale(1);

				timeline.push(Tween.to(star3, 5, .5f)
						.target(1, 1).ease(Back.OUT));
				
				if(ss.length>=level)
				ss[level-1]=Math.max(ss[level-1],3);
			}
			
			// Saves the "challengestar" array that LevelScreen reads to show stars and unlock the
			// next level.
			GameData.getInstance().saveStars("challengestar"+(modeIndex));
			
			best.setValueWithFlag(bestScore,false);
			
			// A new best replaces the stored score under mode+modeIndex and advances level by one.
			if(currentScore>bestScore){
				
				GameData.getInstance().setStar(mode+modeIndex, level-1, currentScore);
				
				level++;
			}

			
			// Both timelines call their ad listeners when they complete.
			timeline.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new PassScreenAdListener(this));
			
			currentLayout.getTweenManager().add(timeline);
			// Paused here so the stars wait; render resumes the timeline after the score display
			// completes.
			timeline.pause();
			
			// uiTimeline runs at once and calls PassScreenAdShownListener when the slide-in ends.
			currentLayout.getTweenManager().add(uiTimeline.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new PassScreenAdShownListener(this)));
			
		}
			
	}

	public void hide() {
	
	}

	public void pause() {
		
	}

	public void resume() {
		
	}

	public void dispose() {
		uiParse.clear();
		uiParse2.clear();
	}
	
	/**
	 * Reloads the sprites of both layouts.
	 */
	public void layout(){
		uiParse.loadSprites();
		uiParse2.loadSprites();
	}

	@Override
	public void clickedJsonSprite(UiSprite value) {
		// All three handled buttons hide the native ad and play the same sound; "back" chooses its
		// return target from challenge.
		if(value.getName().equals("back")){
			GameServices.resolver.nativeAdHide();
			if(challenge){
				clickListen.returnTo("re_challenge");
			}else{
				clickListen.returnTo("re_menu");
			}
			GameContext.sound.play(18);
		}else if(value.getName().equals("restart1")){
			clickListen.restartLevel();
			GameContext.sound.play(18);
			GameServices.resolver.nativeAdHide();
		}else if(value.getName().equals("next1")){
			clickListen.nextLevel();
			GameContext.sound.play(18);
			GameServices.resolver.nativeAdHide();
		}
	}
	
	public void setFail(){

	}
	
	public void setTargetScore(int score){
		this.targetScore = score;
	}
	
}
