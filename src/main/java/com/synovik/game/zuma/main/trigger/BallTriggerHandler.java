/*
 * Turns ball-clearing and ball-state events into Score updates and on-screen effects. Each effect
 * kind comes from its own pool, and the constructor binds each pool to a TweenGroup index: the
 * default group for blasts, 1 for stage scores, 2 for labels, 4 for ball fades and 5 for bombs. A
 * clearing event adds points, then spawns a combo label and a blast per cleared ball, plus a bomb
 * for stationary balls. The caller's IntListener goes only to the first ball's effect.
 */
package com.synovik.game.zuma.main.trigger;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.IntListener;
import com.my.ui.core.tool.PooledActor;
import com.my.ui.core.tool.ScoreDisplay;
import com.my.ui.core.tool.StateLabel;
import com.my.ui.core.tool.TextAlign;
import com.my.ui.core.tool.TweenGroup;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.engine.EngineEvent;
import com.synovik.game.zuma.lib.trigger.TriggerListener;
import com.synovik.game.zuma.main.score.Score;

import java.util.LinkedList;
import java.util.Random;

public final class BallTriggerHandler implements TriggerListener {
	private Pool<PooledActor> blastPool;
	private Pool<PooledActor> bombPool;
	private Pool<PooledActor> comboPool;
	private Pool<PooledActor> stageScorePool;
	private Pool<PooledActor> ballEffectPool;
	
	/**
	 * Read by each pool class's newObject, so it must be set before any pool is first obtained
	 * from.
	 */
	GameAssetLoader resources;
	
	Random random;

	public BallTriggerHandler(GameAssetLoader resources) {
		random = new Random();
		
		// TweenGroup state is static; the group count is set before initGroups, and the groups
		// used below are 1, 2, 4, 5 and the default.
		TweenGroup.MAX_GROUPS = 6;
		TweenGroup.initGroups();
		
		blastPool = new BlastAnimationPool(this);
		bombPool = new BombAnimationPool(this);
		comboPool = new ComboPool(this);
		stageScorePool = new StageScorePool(this);
		ballEffectPool = new BallEffectPool(this);
		
		// Assigned before the pre-fill loops because those obtain calls run newObject, which reads
		// this field.
		this.resources = resources;
		
		// pre-fill the pools by obtaining and releasing a batch of objects
		Array<PooledActor> tmp = new Array<PooledActor>();
		for (int i = 0; i < 20; i ++) {
			tmp.add(blastPool.obtain());
		}
		blastPool.freeAll(tmp);
		tmp.clear();
		
		for (int i = 0; i < 3; i ++) {
			tmp.add(bombPool.obtain());
		}
		bombPool.freeAll(tmp);
		tmp.clear();
		
		for (int i = 0; i < 5; i ++) {
			tmp.add(comboPool.obtain());
		}
		comboPool.freeAll(tmp);
		tmp.clear();
		
		for (int i = 0; i < 5; i ++) {
			tmp.add(ballEffectPool.obtain());
		}
		ballEffectPool.freeAll(tmp);
		tmp.clear();
		
		TweenGroup.getDefaultGroup().setPool(blastPool);
		TweenGroup.getGroup(5).setPool(bombPool);
		TweenGroup.getGroup(1).setPool(this.stageScorePool);
		TweenGroup.getGroup(2).setPool(comboPool);
		TweenGroup.getGroup(4).setPool(ballEffectPool);

	}
	
	@Override
	public void onBallsCleared(LinkedList<Ball> selectedBalls, int combo,
			boolean discoveredToClear, IntListener comboListener) {
		
		// Uses the cleared ball count as scale and combo as level in the point calculation.
		int score = Score.addScore(selectedBalls.size(), combo);
		Score.updateBestLevel(combo);
		
		// Only a level-0 clear with discoveredToClear false extends the running combo count.
		if (combo == 0 && !discoveredToClear) {
			Score.incrementCombo();
		}
		
		// The middle ball anchors the label, so 5 balls gives index 2 and 4 balls also gives index
		// 2. An empty list throws here, so callers must pass at least one ball.
		Ball iball = selectedBalls.get((int) (selectedBalls.size() / 2));
		int comboCount = Score.getComboCount();
		
		StateLabel text = (StateLabel) comboPool.obtain();
		text.resetLabels();
		

		text.setPosition(iball.getLiveX(), iball.getLiveY());
		text.setColor(iball.getColor());
		text.setScore(score, false);
		text.setComboLevel(combo);
		text.setComboCount(comboCount);
		boolean clearing = false;
		PooledActor bomb;
		PooledActor blast;
		
		Ball ball;
		// The alignment is overwritten for each ball, so the last ball decides it, unless some
		// ball is marked, which forces LEFT after the loop.
		for (int i = 0; i < selectedBalls.size(); i ++) {
			ball = selectedBalls.get(i);
			if (ball.isMarked()) {
				clearing = true;
				text.setAlign(TextAlign.LEFT);
			} else {
				text.setAlign(TextAlign.RIGHT);
			}
			
			// Stationary balls get a bomb in group 5. For the first ball the bomb takes the
			// listener and the next line nulls it, so that ball's blast gets none.
			if (ball.isStationary()) {//show bomb
				bomb = bombPool.obtain();
				bomb.setPosition(ball.getLiveX(), ball.getLiveY());
				bomb.listener = comboListener;
				bomb.index = combo;
				comboListener = null;
				TweenGroup.getGroup(5).addActor(bomb);
			}
			
			blast = blastPool.obtain();
			blast.setPosition(ball.getLiveX(), ball.getLiveY());
			blast.index = combo;
			blast.listener = comboListener;
			TweenGroup.getDefaultGroup().addActor(blast);	
			blast.setColor(ball.getColor());
			
			// Nulled after the first ball so only its bomb, if any, or else its blast carries
			// the listener.
			comboListener = null;
		}
		
		// Any marked ball counts one clear for the whole call, not one per ball.
		if (clearing) {
			Score.incrementClearCount();
			text.showGapLabel();
			text.setAlign(TextAlign.LEFT);
		}

		
		// A highlighted label tweens (type 1) toward x+200 over 2 s, in parallel with a sequence
		// of type 2 tweens to 1.6 in 0.12 s and back to 1 in 0.2 s. Other labels just move the
		// same distance over 2 s.
		if (text.isHighlighted()) {
			aurelienribon.tweenengine.Timeline timeline = aurelienribon.tweenengine.Timeline.createParallel();
			timeline.push(aurelienribon.tweenengine.Tween.to(text, 1, 2f).target(iball.getLiveX() + 200, iball.getLiveY()).ease(aurelienribon.tweenengine.equations.Quart.IN));
			timeline.beginSequence();
			timeline.push(aurelienribon.tweenengine.Tween.to(text, 2, .12f).target(1.6f, 1.6f).ease(aurelienribon.tweenengine.equations.Elastic.IN));
			timeline.push(aurelienribon.tweenengine.Tween.to(text, 2, .2f).target(1f, 1f).ease(aurelienribon.tweenengine.equations.Quart.IN));
			timeline.end();
			timeline.setUserData(text);
			TweenGroup.getGroup(2).addActor(text).play(timeline);
		} else {
			TweenGroup.getGroup(2).addActor(text).moveTo(text, iball.getLiveX() + 200, iball.getLiveY(), 2);
		}
	}

	@Override
	public void updateCombo(int status) {
		// A positive status clears only the chain bonus; zero or negative also clears the combo
		// count.
		if (status > 0) {
			Score.resetChain();
		} else {
			Score.resetCombo();
		}
	}
	
	@Override
	public void showStageScore(float x, float y) {
		
		// Adds the fixed 100-point bonus to Score and shows the same 100, moving 100 units right
		// over 1.6 s.
		Score.addBonus();
		ScoreDisplay sc = (ScoreDisplay) stageScorePool.obtain();
		sc.setPosition(x, y);
		sc.setValueWithFlag(100, false);
		TweenGroup.getGroup(1).addActor(sc).moveTo(sc, x + 100, y, 1.6f);
	}
	
	/**
	 * Pool.clear drops only idle pooled objects; actors already handed to TweenGroups are not
	 * affected.
	 */
	public void resetAll() {
		blastPool.clear();
		bombPool.clear();
		comboPool.clear();
		stageScorePool.clear();
		ballEffectPool.clear();
	}

	@Override
	public void showBallFade(Ball ball) {
		ShrinkingBallEffect eff = (ShrinkingBallEffect) ballEffectPool.obtain();
		eff.setBall(ball);
		TweenGroup.getGroup(4).addActor(eff);
	}

	/**
	 * Only EngineEvent.TIME shows a label, which carries the listener from (100, 400) to (300,
	 * 400) over 2 s.
	 */
	public void addListener(int gameStatus, IntListener listener) {
		StateLabel text = (StateLabel) comboPool.obtain();
		if (gameStatus == EngineEvent.TIME) {
			text.setPosition(100, 400);
			text.showTimeLabel();
			
			text.listener = listener;
			TweenGroup.getGroup(2).addActor(text).moveTo(text, 300, 400, 2);
		}
	}

	@Override
	public void showBallEffect(int event, Ball ball) {
		// Event codes other than SLOW, BACK and PAUSE still get the positioned, colored label, but
		// no state label is shown.
		StateLabel text = (StateLabel) comboPool.obtain();
		
		text.setPosition(ball.getLiveX(), ball.getLiveY() - 20);
		text.setColor(ball.getColor());
		if (event == EngineEvent.SLOW) {
			text.showSlowLabel();
		} else if (event == EngineEvent.BACK) {
			text.showBackLabel();
		} else if (event == EngineEvent.PAUSE) {
			text.showPauseLabel();
		}
			
		
		TweenGroup.getGroup(2).addActor(text).moveTo(text, ball.getLiveX() + 100, ball.getLiveY(), 3.5f);
	}
}
