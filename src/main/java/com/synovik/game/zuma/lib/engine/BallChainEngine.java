/*
 * Moves a chain of pooled, colored balls along a track path and handles shots fired into it,
 * matches, and the phases before and after play. The caller drives it frame by frame through
 * update. While the state is not running, update hands off to updateState for the intro, slide-in,
 * swallow and score-count phases. While running, it ticks props and tweens, spawns balls at the
 * start of the track, pulls separated segments back together through fallingBalls and pairs, and
 * then advances the chain. handleShot and insertAt put shot balls into the chain, resolveMatch and
 * processMatches remove them, and removed balls go back to the static pools, which initPools must
 * fill before any engine is built.
 */
package com.synovik.game.zuma.lib.engine;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameServices;
import com.my.ui.core.tool.SpriteUtil;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.ball.BallPool;
import com.synovik.game.zuma.lib.ball.BallTweenAccessor;
import com.synovik.game.zuma.lib.ball.BallTweenCallback;
import com.synovik.game.zuma.lib.ball.BallType;
import com.synovik.game.zuma.lib.frog.FrogShooter;
import com.synovik.game.zuma.lib.prop.PropListener;
import com.synovik.game.zuma.lib.prop.PropScheduler;
import com.synovik.game.zuma.lib.sound.SoundPlayer;
import com.synovik.game.zuma.lib.trigger.TriggerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

public final class BallChainEngine implements PropListener {
   /**
    * Shared by every engine and used only to fill the seed table, so colour sequences differ from
    * one resetBoard call to the next.
    */
   private static final Random random = new Random();
   /**
    * One pool per ball type, indexed by type, so borrowBall, recycleBalls and processMatches need
    * a type in the range 0 to 5.
    */
   private static BallPool[] ballPools = new BallPool[6];
   private int seedIndex;

   /**
    * A table of 100 pre-drawn colour indices. nextSeed reads it in order, and resetBoard refills
    * it.
    */
   private int[] seeds;
   private EngineListener listener;
   /**
    * The chain, kept in track order. Index 0 holds the lowest path index, the ball nearest the
    * start of the track, and the last element is the ball farthest along, which advanceChain tests
    * against the hole.
    */
   private LinkedList balls;
   /**
    * Segment-leading balls that are being stepped each frame and dragged back through
    * chainBackward until their fall finishes.
    */
   private LinkedList fallingBalls;
   /**
    * BallPair records for neighbouring balls left apart after a gap opened. update draws each
    * pair's second ball backward until it touches the ball behind it.
    */
   private LinkedList pairs;
   /**
    * A separate generator, used only to pick the target ball of a prop effect.
    */
   private Random propRandom = new Random();
   private FrogShooter frogView;
   private TriggerListener trigger;
   private SoundPlayer sound;
   private GameState state;
   private BallQueue ballQueue;
   private TweenManager tweens;
   /**
    * Seconds since the chain last stepped. update sets it to -0.2 when the first ball was moved,
    * which delays the next step by that much beyond the normal interval.
    */
   private float moveAccum = 0.0F;
   /**
    * Set to 0.2 when a falling segment finishes, then run down by dt in advanceChain. While
    * positive, it lengthens the step interval by recoil / 0.2, so a remaining 0.1 adds half a
    * second.
    */
   private float recoil = 0.0F;
   /**
    * Accumulates time for the score-count phase, which advances once every 0.1 seconds.
    */
   private float timer = 0.0F;
   /**
    * Number of updateState calls to wait in the swallow phase before the chain starts sliding.
    */
   private int idleTicks;
   /**
    * During play this is the path index of the farthest ball. In the score-count phase it is a
    * marker walked along the track, 144 points at a time.
    */
   private int progress;
   private PropScheduler propManager;
   /**
    * The track position of each intro sprite from the last scroll step, which draw uses to choose
    * the layer for that sprite.
    */
   private int[] sheetOffsets;
   /**
    * Scratch buffer holding x, y and rotation for applyPosition, reused on every insert.
    */
   private float[] tmpPos = new float[3];

   private Sprite[] frogSprites;

   private TrackPath track;

   private float timeAccum;

   /**
    * Track position of the leading intro sprite. Each later sprite trails it by stepSize.
    */
   private int scrollPos;

   private int stepSize;

   /**
    * Scratch vectors for the line-crossing test in insertAt, kept as fields so each test creates
    * no new vectors.
    */
   private Vector2 segStart;
   private Vector2 segEnd;
   private Vector2 probe;

   private Vector2 pathEnd;

   /**
    * Wraps the cursor at 100, so the colours repeat after 100 draws until resetBoard refills the
    * table.
    */
   private int nextSeed() {
      if (this.seedIndex >= 100) {
         this.seedIndex = 0;
      }

      return this.seeds[this.seedIndex++];
   }

   /**
    * Replaces every pool with a new one, clearing the old pool first, and warms each pool by
    * obtaining and freeing balls twenty times. It must run before the constructor, because
    * resetBoard obtains from these pools.
    */
   public static void initPools() {
      for(int poolIndex = 0; poolIndex < ballPools.length; ++poolIndex) {
         if (ballPools[poolIndex] != null) {
            ballPools[poolIndex].clear();
         }

         ballPools[poolIndex] = new BallPool(poolIndex);

         for(int count = 0; count < 20; ++count) {
            ballPools[poolIndex].free(ballPools[poolIndex].obtain());
         }
      }

   }

   public static void init() {
   }

   public static Ball borrowBall(int bat) {
      return (Ball)ballPools[bat].obtain();
   }

   /**
    * Frees each ball into the pool for its type but leaves the source collection as it is, so the
    * caller must clear it afterwards, as clearAll does.
    */
   public static void recycleBalls(Iterator<Ball> it) {
      while(it.hasNext()) {
         Ball ball = (Ball)it.next();
         ballPools[ball.getType()].free(ball);
      }

   }

   /**
    * Builds the twelve intro sprites and a BallQueue of its own from the one passed in. It then
    * lays out the opening chain through resetBoard, so initPools must already have run.
    */
   public BallChainEngine(TrackPath trackPath, FrogShooter frog, SoundPlayer soundPlayer, TriggerListener triggerListener, GameState gameState, BallQueue ballQueue, Sprite frogSheet) {
      this.balls = new LinkedList();
      this.fallingBalls = new LinkedList();
      this.pairs = new LinkedList();
      this.frogSprites = new Sprite[12];
      this.seedIndex = 0;
      this.seeds = new int[100];
      this.sheetOffsets = new int[12];
      this.segStart = new Vector2();
      this.segEnd = new Vector2();
      this.probe = new Vector2();
      this.pathEnd = new Vector2();
      this.stepSize = 50;
      this.timeAccum = 0.0F;
      this.scrollPos = 0;
      this.idleTicks = 60;
      this.progress = 0;
      this.frogView = frog;
      this.track = trackPath;
      this.trigger = triggerListener;
      this.sound = soundPlayer;
      this.propManager = new PropScheduler();
      this.propManager.setListener(this);
      this.state = gameState;
      // Spawn counts are kept on this new queue, which setSpawned and onSpawned update later.
      this.ballQueue = new BallQueue(ballQueue);

      int frame;
      for(frame = 0; frame < 12; ++frame) {
         // Frame i is cut from the sheet at x = 27 * i as a 27 by 27 square.
         this.frogSprites[frame] = new Sprite(frogSheet, frame * 27, 0, 27, 27);
         this.frogSprites[frame].setSize(27.0F, 27.0F);
      }

      // The second half mirrors the first half in reverse order
      for(frame = 6; frame < 12; ++frame) {
         // For example, frame 6 copies frame 5 and frame 11 copies frame 0, because 12 - frame - 1
         // counts down from 5 to 0.
         this.frogSprites[frame] = new Sprite(this.frogSprites[12 - frame - 1]);
         this.frogSprites[frame].setSize(27.0F, 27.0F);
      }

      this.tweens = new TweenManager();
      // The accessor handles Ball tweens, including the type-4 tween that insertAt starts.
      Tween.registerAccessor(Ball.class, new BallTweenAccessor());
      this.resetBoard();
   }

   public final void setListener(EngineListener engineListener) {
      this.listener = engineListener;
   }

   /**
    * Draws fresh colours, resets the seed cursor and queues the opening balls behind the start of
    * the track, spaced one SPACING apart.
    */
   private void resetBoard() {
      int index;
      for(index = 0; index < 100; ++index) {
         this.seeds[index] = random.nextInt(Ball.colorCount);
      }

      this.seedIndex = 0;

      for(index = 0; index < this.ballQueue.getInitialCount(); ++index) {
         Ball ball = (Ball)ballPools[this.nextSeed()].obtain();
         // Ball i gets (i - n) * SPACING, with n the initial count. With n = 5, the balls sit at
         // -5, -4, -3, -2 and -1 SPACING, all before index 0, and the slide-in phase brings the
         // first of them up to 0.
         ball.setPathIndex((int)((float)index * Ball.SPACING - (float)this.ballQueue.getInitialCount() * Ball.SPACING));
         this.balls.add(ball);
         this.refreshPosition(ball);
      }

      // Counts the opening balls as spawned, so the queue's remaining supply excludes them.
      this.ballQueue.setSpawned(this.ballQueue.getInitialCount());
   }

   /**
    * The parameter shadows the chain field. Special balls take effect first, then every listed
    * ball leaves the chain, bonuses are scored, the trigger is told, and the balls go back to
    * their pools. On return the caller's list is empty.
    */
   private void processMatches(LinkedList balls, boolean byShot, int comboStep) {
      int index;
      for(index = 0; index < balls.size(); ++index) {
         Ball ball = (Ball)balls.get(index);
         // Movement specials change the engine state and show an effect on the ball. Weapon
         // specials load the matching power into the frog instead.
         if (ball.getState() == BallType.REVERSE) {
            this.state.setState(EngineEvent.REVERSE);
            this.trigger.showBallEffect(EngineEvent.REVERSE, ball);
            this.sound.playReverse();
         } else if (ball.getState() == BallType.PUSH_BACK) {
            this.state.setState(EngineEvent.PUSH_BACK);
            this.trigger.showBallEffect(EngineEvent.PUSH_BACK, ball);
         } else if (ball.getState() == BallType.SLOW) {
            this.state.setState(EngineEvent.SLOW);
            this.trigger.showBallEffect(EngineEvent.SLOW, ball);
            this.sound.playSlow();
         } else if (ball.getState() == BallType.BREAKER) {
            this.frogView.loadBreaker();
         } else if (ball.getState() == BallType.LASER) {
            this.frogView.loadLaser();
         } else if (ball.getState() == BallType.LIGHTNING) {
            this.frogView.loadLightning();
         } else if (ball.getState() == BallType.BOMB) {
            this.frogView.loadBomb();
         }
      }

      PropScheduler.initStatic();

      // Removal from the chain matches by equals. A listed ball that is not in the chain is
      // skipped without error.
      for(index = 0; index < balls.size(); ++index) {
         Ball ball = (Ball)balls.get(index);
         this.balls.remove(ball);
      }

      for(index = 0; index < balls.size(); ++index) {
         Ball ball = (Ball)balls.get(index);
         if (ball.hasBonus()) {
            this.sound.playPop();
            this.state.collectBonus(ball);
         }
      }

      // The trigger sees the list before the balls are freed below, and ClearedCallback is handed
      // this engine.
      if (!balls.isEmpty()) {
         this.trigger.onBallsCleared(balls, comboStep, byShot, new ClearedCallback(this));
      }

      for(index = 0; index < balls.size(); ++index) {
         Ball ball = (Ball)balls.get(index);
         ballPools[ball.getType()].free(ball);
      }

      balls.clear();
   }

   /**
    * Collects every on-path ball of the same type anywhere in the chain, not only adjacent ones,
    * and includes the given ball itself when it is on the path.
    */
   private void collectSameType(Ball ball, LinkedList row) {
      for(int index = 0; index < this.balls.size(); ++index) {
         Ball candidate = (Ball)this.balls.get(index);
         if (candidate.getType() == ball.getType() && candidate.isOnPath()) {
            row.add(candidate);
         }
      }

   }

   /**
    * Each hidden range is an int pair {start, end} with both ends inclusive. For a range {100,
    * 150}, the probes 100 and 150 count as hidden and 151 is visible. With no ranges, every probe
    * is visible.
    */
   private boolean isVisible(int probe) {
      boolean result = false;
      ArrayList ranges = this.track.getHiddenRanges();

      for(int index = 0; index < ranges.size(); ++index) {
         if (probe >= ((int[])ranges.get(index))[0] && probe <= ((int[])ranges.get(index))[1]) {
            return result;
         }
      }

      result = true;
      return result;
   }

   protected final void refreshFrog() {
      this.frogView.refresh();
   }

   /**
    * Converts the path index to a track point for the ball. Every move must be followed by this
    * call, or the drawn position falls behind the path index.
    */
   private void refreshPosition(Ball ball) {
      float[] point = this.track.getPoint(ball.getPathIndex());
      ball.updateFromPath(point);
   }

   /**
    * Moves start by shift, then walks the balls after it and restores one SPACING between each
    * ball and the one before it. A ball that is too close is pushed forward by the shortfall. A
    * ball that is too far is pulled back, but only if the excess is no more than the current
    * shift. Any other case stops the walk and returns that ball.
    */
   private Ball chainForward(Ball start, int shift, LinkedList row) {
      if (start == null) {
         return null;
      } else {
         boolean firstStep = true;
         int nextPos = row.indexOf(start);
         int spacing = (int)Ball.SPACING;
         Ball prev = start;
         Ball current;
         if (nextPos < 0) {
            return null;
         } else {
            while(nextPos < row.size()) {
               current = (Ball)row.get(nextPos);
               // A held ball stops the propagation, and in that case nothing is returned.
               if (current.isHeld()) {
                  return null;
               }

               int nextShift;
               if (firstStep) {
                  current.move(shift);
                  this.refreshPosition(current);
                  nextShift = shift;
                  firstStep = false;
               } else {
                  int gap = current.getPathIndex() - prev.getPathIndex();
                  if (gap == spacing) {
                     return current;
                  }

                  // For example, a gap five short of SPACING moves the ball forward five, and that
                  // five becomes the shift passed on to the next ball.
                  if (gap < spacing) {
                     nextShift = spacing - gap;
                     current.move(nextShift);
                     this.refreshPosition(current);
                  } else if (gap > spacing) {
                     int excess = Math.abs(spacing - gap);
                     // The push would not close the gap, so this ball marks the front of an
                     // untouched segment and is returned.
                     if (excess > Math.abs(shift)) {
                        return current;
                     }

                     nextShift = spacing - gap;
                     current.move(nextShift);
                     this.refreshPosition(current);
                  } else {
                     nextShift = shift;
                     current = prev;
                  }
               }

               ++nextPos;
               shift = nextShift;
               prev = current;
            }

            return null;
         }
      }
   }

   /**
    * Works only with the size of shift. It first walks forward from start and moves each following
    * ball back by its gap, then walks toward index 0 and moves each earlier ball by its gap while
    * that gap is negative. It returns the ball at index 0 only when the backward walk reaches it.
    */
   private Ball chainBackward(Ball start, int shift, LinkedList row) {
      if (start == null) {
         return null;
      } else if (shift == 0) {
         return null;
      } else {
         if (shift < 0) {
            shift *= -1;
         }

         int nextPos = row.indexOf(start);
         if (nextPos < 0) {
            return null;
         } else {
            Ball prev = null;

            for(int pos = nextPos; pos < row.size(); ++pos) {
               Ball current = (Ball)row.get(pos);
               if (current.isHeld()) {
                  break;
               }

               if (prev == null) {
                  this.refreshPosition(current);
               } else {
                  int gap = current.gapTo(prev);
                  // The forward walk stops at a non-positive gap, or where the gap exceeds the
                  // carried shift by 8 or more. Such a ball is too far off to be dragged along.
                  if (shift > 0 && gap - shift >= 8 || gap <= 0) {
                     break;
                  }

                  current.move(gap * -1);
                  this.refreshPosition(current);
                  shift = gap;
               }

               prev = current;
            }

            Ball next = null;

            for(; nextPos >= 0; --nextPos) {
               Ball current = (Ball)row.get(nextPos);
               if (current.isHeld()) {
                  return null;
               }

               if (next == null) {
                  this.refreshPosition(current);
               } else {
                  int gap = next.gapTo(current);
                  // A non-negative gap to the next ball means the earlier ball is clear, so no
                  // further propagation is needed.
                  if (gap >= 0) {
                     return null;
                  }

                  current.move(gap);
                  this.refreshPosition(current);
                  // Reaching index 0 tells update that the first ball of the chain moved.
                  if (nextPos == 0) {
                     return current;
                  }
               }

               next = current;
            }

            return null;
         }
      }
   }

   /**
    * Steps only the touching run that starts at index 0, and at most one step per call. The step
    * timing comes from the last ball of that run, and chainForward passes the push on only as far
    * as gaps allow.
    */
   private void advanceChain(float dt, int scrollDir) {
      if (!this.balls.isEmpty()) {
         this.moveAccum += dt;
         Ball head = (Ball)this.balls.get(0);
         TrackPath path = this.track;
         // Always 1, because head is the element at index 0.
         int pos = this.balls.indexOf(head) + 1;
         Ball segmentEnd = head;

         while(pos < this.balls.size()) {
            Ball next = (Ball)this.balls.get(pos);
            if (!next.isTouching(segmentEnd)) {
               break;
            }

            segmentEnd = next;
            ++pos;
         }

         //Gets the step interval and step distance at the last ball of the front segment
         PathStep pathStep = path.getStep(segmentEnd.getPathIndex(), scrollDir);
         float moveSpeed = pathStep.getInterval();
         int moveDist = pathStep.getDistance();
         if (this.recoil > 0.0F) {
            this.recoil -= dt;
            // For example, a remaining recoil of 0.1 adds 0.5 to the interval.
            moveSpeed += this.recoil / 0.2F;
         }

         //Engine waits until moveAccum (how much engine time since the last movement)
         //is greater than the step interval before moving the balls
         if (this.moveAccum > moveSpeed) {
            // Subtracting the interval rather than zeroing the accumulator keeps the leftover time
            // for the next step.
            this.moveAccum -= moveSpeed;
            this.chainForward(head, moveDist, this.balls);
            // The farthest ball passing the hole ends the run. If a revive is allowed, the engine
            // switches to PUSH_BACK and shows the progress screen; otherwise it records defeat and
            // stops all tweens.
            if (((Ball)this.balls.getLast()).getPathIndex() > this.track.getHoleIndex()) {
               if (GameServices.resolver.canRevive()) {
                  this.state.setState(EngineEvent.PUSH_BACK);
                  this.listener.showProgressScreen();
               } else {
                  this.state.setState(EngineEvent.DEFEAT);
                  this.frogView.onChainEnd();
                  this.tweens.killAll();
               }
            }
         }
      }

   }

   /**
    * The first ball drives the timing through the step for index 0 in mode 4. Each time slide
    * reports a step, the whole row moves 18 path points. The method returns whether that happened
    * during this call, and false for an empty row.
    */
   private boolean trySlide(float dt, LinkedList row) {
      boolean slid = false;
      if (!row.isEmpty()) {
         Ball head = (Ball)row.get(0);
         head.setStep(this.track.getStep(0, 4));
         boolean done = head.slide(dt);
         if (done) {
            for(int index = 0; index < row.size(); ++index) {
               Ball ball = (Ball)row.get(index);
               ball.move(18);
               this.refreshPosition(ball);
            }
         }

         slid = done;
      }

      return slid;
   }

   public final boolean isProgressDone() {
      return this.progress > this.track.getLength();
   }

   /**
    * Dispatches on the numeric state code. Codes 7, 8 and 11 do nothing, and the default code
    * advances the chain in the same way as code 1.
    */
   private void updateState(float dt) {
      boolean goalReached = false;
      switch(this.state.getState()) {
      case 1:
         this.advanceChain(dt, 0);
         break;

      case 2:
         this.timeAccum += dt;
         // One scroll step per MOVE_INTERVAL of accumulated time, with the remainder kept.
         if (this.timeAccum >= Ball.MOVE_INTERVAL) {
            this.timeAccum -= Ball.MOVE_INTERVAL;
            this.scrollPos += this.stepSize;

            for(int frameLoop = 0; frameLoop < 12; ++frameLoop) {
               // Each of the 12 intro sprites trails the one before it by stepSize points along
               // the track. The offsets are stored so draw can choose a layer for each one.
               float[] nPos = this.track.getPoint(this.scrollPos - this.stepSize * frameLoop);
               SpriteUtil.centerSprite(this.frogSprites[frameLoop], nPos[0], nPos[1]);
               this.sheetOffsets[frameLoop] = this.scrollPos - this.stepSize * frameLoop;
            }

            // The intro ends once the leader is 200 points past the end of the track. On a
            // 1000-point track that happens at scrollPos 1250, the first multiple of 50 above
            // 1200.
            if (this.scrollPos - 200 > this.track.getLength()) {
               goalReached = true;
            }
         }

         if (goalReached) {
            this.state.setState(EngineEvent.INTRO_DONE);
         }
         break;

      case 3:
         // Slides the queued opening balls in until the first of them reaches path index 0, then
         // starts rolling.
         if (this.trySlide(dt, this.balls) && ((Ball)this.balls.getFirst()).getPathIndex() >= 0) {
            this.state.setState(EngineEvent.ROLLING_IN);
         }
         break;

      case 4:
         this.advanceChain(dt, 1);
         break;

      case 7:
      case 8:
      case 11:
         break;

      case 5:
      case 6:
         // The first ball's slide step is applied to every ball up to the first held one, so a
         // held ball and everything after it stay put.
         Ball head = (Ball)this.balls.get(0);
         head.setStep(this.track.getStep(0, 2));
         if (head.slide(dt)) {
            for(int index = 0; index < this.balls.size(); ++index) {
               Ball ball = (Ball)this.balls.get(index);
               if (ball.isHeld()) {
                  break;
               }

               ball.move(head.getSlideStep());
               this.refreshPosition(ball);
            }
         }
         break;

      case 9:
         this.frogView.refreshColors();
         // Waits 60 calls before sliding, then slides until the first ball has passed the end of
         // the track.
         if (this.idleTicks > 0) {
            --this.idleTicks;
         } else if (this.trySlide(dt, this.balls) && ((Ball)this.balls.getFirst()).getPathIndex() > this.track.getLength()) {
            this.state.setState(EngineEvent.SWALLOWED);
         }
         break;

      case 10:
         this.timer += dt;
         if (this.timer > 0.1F) {
            this.timer -= 0.1F;
            // Starting from 0 on a 1000-point track, ticks at 144 through 864 each show a score at
            // that point. The seventh tick reaches 1008 and finishes the count.
            this.progress = (int)((float)this.progress + 144.0F);
            if (this.progress > this.track.getLength()) {
               this.state.setState(EngineEvent.SCORED);
            } else {
               float[] posA = this.track.getPoint(this.progress);
               this.trigger.showStageScore(posA[0], posA[1]);
               GameContext.sound.play(2, 0.5F);
            }
         }
         break;

      default:
         this.advanceChain(dt, 0);
      }

   }

   /**
    * Clears the balls the frog reports as marked, as one shot-caused removal with combo step 0.
    */
   public final void clearMarkedBalls() {
      LinkedList marked = new LinkedList();

      for(int index = 0; index < this.balls.size(); ++index) {
         Ball ball = (Ball)this.balls.get(index);
         if (this.frogView.isMarked(ball)) {
            marked.add(ball);
         }
      }

      this.processMatches(marked, true, 0);
   }

   /**
    * Returns true when a breaker, laser or lightning shot hits something, or when an ordinary shot
    * is inserted. A bomb or fireball shot clears its blast range but returns false. Only the first
    * ball hit, in chain order, is considered.
    */
   public final boolean handleShot() {
      boolean shotHit = false;
      Ball shotBall = this.frogView.getFlyingBall();             //ball that was shot
      // A shot being tweened into its slot stays the frog's flying ball until the tween ends, and
      // is already on the chain, so it is not tested again.
      if (shotBall != null && !shotBall.isHeld()) {
         //Remove the single ball that was hit and mark its neighbours as split
         if (shotBall.isBreaker()) {
            LinkedList hitList = new LinkedList();
            int ballsSize = this.balls.size();
            Ball ballBehind = null;

            for(int index = 0; index < ballsSize; ++index) {
               Ball hitBall = (Ball)this.balls.get(index);
               if (shotBall.hits(hitBall)) {
                  // Splits the neighbours only when the hit ball has balls on both sides, so that
                  // resolveCollisions later pairs them back together.
                  if(index + 1 < ballsSize && ballBehind != null)
                  {
                     ballBehind.setSplit(true);
                     ((Ball)this.balls.get(index + 1)).setSplit(true);
                  }
                  hitList.add(hitBall);
                  this.processMatches(hitList, true, 0);
                  shotHit = true;
                  this.frogView.clearShot();
                  this.sound.playBreak();
                  break;
               }
               ballBehind = hitBall;
            }
         }
         //Clear every ball of the hit ball's color
         else if (shotBall.isLaser() || shotBall.isLightning()) {
            LinkedList sameColor = new LinkedList();

            for(int index = 0; index < this.balls.size(); ++index) {
               Ball hitBall = (Ball)this.balls.get(index);
               if (shotBall.hits(hitBall)) {
                  // The hit ball is part of the cleared set, because collectSameType includes it
                  // when it is on the path.
                  this.collectSameType(hitBall, sameColor);
                  if (!sameColor.isEmpty()) {
                     this.sound.playColorClear();
                     this.processMatches(sameColor, true, 0);
                  }
                  shotHit = true;
                  this.frogView.clearShot();
                  break;
               }
            }
         }
         //Ordinary ball: insert it into the chain next to the ball it hit
         else if (!shotBall.isBomb() && !shotBall.isFireball()) {
            for(int index = 0; index < this.balls.size(); ++index) {
               Ball hitBall = (Ball)this.balls.get(index);
               if (shotBall.hits(hitBall)) {
                  // The two candidate slots are the hit ball's own path index and the index one
                  // SPACING past it. A slot off either end of the track keeps the large sentinel
                  // distance, so the other slot wins.
                  int before = hitBall.getPathIndex() - (int)Ball.SPACING;
                  int after = hitBall.getPathIndex() + (int)Ball.SPACING;
                  float distBefore = 9999999.0F;
                  float distAfter = 9999999.0F;
                  if (before >= 0) {
                     distBefore = shotBall.distanceSquaredTo(this.track.getPoint(before));
                  }

                  if (after < this.track.getPoints().size()) {
                     distAfter = shotBall.distanceSquaredTo(this.track.getPoint(after));
                  }

                  // Ties go to the hit ball's position. If the chosen slot lies in a hidden range,
                  // the loop moves on to later balls instead of inserting.
                  if (distAfter < distBefore) {
                     if (this.isVisible(after)) {
                        return this.insertAt(index + 1, shotBall, after, hitBall, this.track.getPoint(after)) != null;
                     }
                  } else if (this.isVisible(hitBall.getPathIndex())) {
                     return this.insertAt(index, shotBall, hitBall.getPathIndex(), hitBall, this.track.getPoint(hitBall.getPathIndex())) != null;
                  }
               }
            }
         }
         //Area shot: remove every ball within its range
         else {
            // The area shot takes every ball within blast range, so an empty result clears nothing
            // and plays no sound.
            LinkedList inRange = new LinkedList();

            for(int index = 0; index < this.balls.size(); ++index) {
               Ball ball = (Ball)this.balls.get(index);
               if (shotBall.inBlastRange(ball)) {
                  inRange.add(ball);
               }
            }

            if (!inRange.isEmpty()) {
               this.sound.playPop();
            }

            this.processMatches(inRange, true, 0);
         }
      }

      return shotHit;
   }

   /**
    * Order matters here. Spawning comes first, then falling segments, then pair joins, then
    * removal of finished pairs, and the chain advances only when the first ball was not moved this
    * frame.
    */
   public final void update(float dt) {
      if (!this.state.isRunning()) {
         this.updateState(dt);
      } else {
         this.propManager.update(dt);
         this.tweens.update(dt);

         //Add a new ball to the beginning of the chain
         if (this.state.isSpawning()) {
            // An exhausted queue stops spawning, and the level counts as cleared only once the
            // chain is also empty.
            if (this.ballQueue.isExhausted()) {
               if (this.balls.isEmpty()) {
                  this.state.setState(EngineEvent.CLEARED);
               }
            } else if (!this.balls.isEmpty()) {
               Ball first = (Ball)this.balls.getFirst();
               // With more than one SPACING of room before the first ball, a ball is added as
               // obtained. With the first ball between 0 and SPACING, the new ball is placed one
               // SPACING behind it, at a negative index. Nothing spawns while the first ball is
               // below 0.
               if (first.getPathIndex() > Ball.SPACING) {
                  this.balls.addFirst(ballPools[this.nextSeed()].obtain());
                  this.refreshPosition((Ball)this.balls.getFirst());
                  this.ballQueue.onSpawned();
               } else if (first.getPathIndex() >= 0) {
                  Ball spawned = (Ball)ballPools[this.nextSeed()].obtain();
                  spawned.setPathIndex((int)((float)first.getPathIndex() - Ball.SPACING));
                  this.balls.addFirst(spawned);
                  this.refreshPosition((Ball)this.balls.getFirst());
                  this.ballQueue.onSpawned();
               }
            } else {
               this.balls.addFirst(ballPools[this.nextSeed()].obtain());
               this.refreshPosition((Ball)this.balls.getFirst());
               this.ballQueue.onSpawned();
            }
         }

         boolean headMoved = false;

         for(int index = 0; index < this.fallingBalls.size(); ++index) {
            Ball falling = (Ball)this.fallingBalls.get(index);
            if (this.balls.size() > 0 && falling.equals(this.balls.getFirst())) {
               headMoved = true;
            }
         }

         int index;
         for(index = 0; index < this.fallingBalls.size(); ++index) {
            Ball falling = (Ball)this.fallingBalls.get(index);
            int step = falling.getFallStep();
            // Each fall step moves the segment's lead ball and drags the balls around it through
            // chainBackward.
            if (falling.updateFall(dt, step)) {
               falling.move(step);
               Ball front = this.chainBackward(falling, step, this.balls);
               if (front != null && this.balls.size() > 0 && front.equals(this.balls.getFirst())) {
                  headMoved = true;
               }
            }

            if (falling.isFallDone()) {
               this.fallingBalls.remove(falling);
               this.recoil = 0.2F;
               // Only one finished fall is removed per frame. Breaking after the removal also
               // keeps the indexed loop from skipping the element that shifts into this slot.
               break;
            }
         }

         for(index = 0; index < this.pairs.size(); ++index) {
            BallPair pair = (BallPair)this.pairs.get(index);
            // The pair's second ball moves back by at most 12 points per fall step, and never by
            // more than the gap to the ball behind it. For example, a gap of 5 moves it back 5.
            if (pair.second.updateFall(dt, -12)) {
               Ball createAt = pair.second;
               LinkedList neighbors = this.balls;
               int shift;
               int anchorIndex = neighbors.indexOf(createAt);
               // A ball no longer in the chain gets a zero shift, which makes chainBackward return
               // at once.
               if (anchorIndex < 0) {
                  shift = 0;
               } else if (anchorIndex == 0) {
                  createAt.move(-12);
                  shift = -12;
               } else {
                  Ball pairBehind = (Ball)neighbors.get(anchorIndex - 1);
                  int gap = createAt.gapTo(pairBehind);
                  if (gap <= 0) {
                     gap = 0;
                  } else if (gap >= Math.abs(-12)) {
                     createAt.move(-12);
                     gap = -12;
                  } else {
                     createAt.move(gap * -1);
                  }

                  shift = gap;
               }

               this.chainBackward(pair.second, shift, this.balls);
               int pairIndex = pair.engine.balls.indexOf(pair.second);
               boolean joined;
               // The pair was built with this engine. The pair counts as joined when its second
               // ball is first in the chain, is absent from it, or touches the ball behind.
               if (pairIndex <= 0) {
                  joined = true;
               } else {
                  Ball behind = (Ball)pair.engine.balls.get(pairIndex - 1);
                  joined = behind.isTouching(pair.second);
               }

               if (joined) {
                  pair.active = false;
                  Ball segmentHead = pair.second;
                  // Walks back to the first ball of the touching run that now includes the pair's
                  // second ball.
                  int pos = this.balls.indexOf(segmentHead) - 1;

                  while(pos >= 0) {
                     Ball ball = (Ball)this.balls.get(pos);
                     if (!ball.isTouching(segmentHead)) {
                        break;
                     }

                     segmentHead = ball;
                     --pos;
                  }

                  // The join is checked for a match at the pair's combo step, with no miss
                  // animation.
                  if (this.resolveMatch(pair.second, pair.combo, false)) {
                     this.sound.playChainMatch();
                     //the segment head was removed by the match
                     if (this.balls.indexOf(segmentHead) == -1) {
                        segmentHead = null;
                     }
                  } else {
                     this.sound.playHit();
                  }

                  // If the run survived the match, its first ball starts falling so the segment
                  // keeps closing in.
                  if (segmentHead != null && pair.canPull()) {
                     this.fallingBalls.add(segmentHead);
                     segmentHead.startFall();
                  }
               }
            }
         }

         // Inactive pairs are dropped through the iterator after the indexed loop, so that loop's
         // positions stay valid while it runs.
         if (!this.pairs.isEmpty()) {
            Iterator it = this.pairs.iterator();

            while(it.hasNext()) {
               if (!((BallPair)it.next()).active) {
                  it.remove();
               }
            }
         }

         if (headMoved) {
            this.moveAccum = -0.2F;
         }

         // Skipping the advance while the first ball was moved keeps the chain from stepping
         // during a pull. progress then tracks the farthest ball.
         if (!this.balls.isEmpty() && !headMoved) {
            this.updateState(dt);
            this.progress = ((Ball)this.balls.getLast()).getPathIndex();
         }

      }
   }

   /**
    * Grows a run outward from match in both directions, as long as the balls touch, are on the
    * path and share a colour. A wild ball matches any colour, and the ball after a wild one sets
    * the colour. For example, R R R(shot) G gives three balls and a clear; R R(shot) G gives two
    * and no clear.
    */
   public final boolean resolveMatch(Ball match, int comboStep, boolean animate) {
      LinkedList matched = new LinkedList();
      matched.add(match);
      int color = -1;
      if (!match.isWild()) {
         color = match.getType();
      }

      Ball prev = null;
      boolean found = false;

      Ball current;
      int index;
      // Scans toward higher indices from the match.
      for(index = 0; index < this.balls.size(); ++index) {
         current = (Ball)this.balls.get(index);
         if (current.equals(match)) {
            found = true;
         } else if (found) {
            if (prev.isWild()) {
               color = current.getType();
            }

            boolean sameColor = false;
            if (current.getType() == color || current.isWild()) {
               sameColor = true;
            }

            if (!sameColor || !current.isTouching(prev) || !current.isOnPath()) {
               break;
            }

            matched.add(current);
         }

         prev = current;
      }

      // Resets the colour so the scan toward lower indices starts from the match's own colour
      // again.
      color = -1;
      if (!match.isWild()) {
         color = match.getType();
      }

      found = false;

      for(index = this.balls.size() - 1; index >= 0; --index) {
         current = (Ball)this.balls.get(index);
         if (current == match) {
            found = true;
         } else if (found) {
            if (prev.isWild()) {
               color = current.getType();
            }

            boolean sameColor = false;
            if (current.getType() == color || current.isWild()) {
               sameColor = true;
            }

            if (!sameColor || !current.isTouching(prev) || !current.isOnPath()) {
               break;
            }

            matched.add(current);
         }

         prev = current;
      }

      //If 3 or more balls are matched, then send all the balls together to the set of balls to delete
      if (matched.size() > 2) {
         this.sound.playMatch();
         this.processMatches(matched, false, comboStep);
         return true;
      } else {
         this.trigger.updateCombo(comboStep);
         // On a miss with animate set, MissTweenCallback runs after 0.18 seconds through this
         // engine's tween manager.
         if (animate) {
            Tween tween = Tween.mark().delay(0.18F).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new MissTweenCallback(this));
            this.tweens.add(tween);
         }

         return false;
      }
   }

   /**
    * First checks whether the shot's last movement crossed the track inside a gap between
    * separated balls, and if it did, lets the shot pass through the gap. It then puts the shot
    * into the chain at index and tweens it into its slot from a point 36 units off the track.
    */
   private Ball insertAt(int index, Ball shot, int pathIndex, Ball hitBall, float[] point) {
      boolean started = false;
      Ball prev = null;

      for(int pos = 0; pos < this.balls.size(); ++pos) {
         Ball current = (Ball)this.balls.get(pos);
         if (!started) {
            started = true;
         } else if (current.isSeparatedFrom(prev)) {
            int gapStart = prev.getPathIndex();
            int gapEnd = current.getPathIndex();
            boolean crossed = false;
            //Check whether the shot's last movement crossed the track inside this gap
            if (shot.getPathIndex() < gapStart || shot.getPathIndex() > gapEnd) {
               ArrayList points = this.track.getPoints();
               int pointCount = points.size();

               for(; (float)gapStart < (float)gapEnd - Ball.SPACING; gapStart = (int)((float)gapStart + Ball.SPACING)) {
                  if (gapStart < 0 || gapStart >= pointCount || (float)gapStart + Ball.SPACING >= (float)pointCount) {
                     break;
                  }

                  this.segStart.x = ((float[])points.get(gapStart))[0];
                  this.segStart.y = ((float[])points.get(gapStart))[1];
                  this.segEnd.x = ((float[])points.get((int)Ball.SPACING + gapStart))[0];
                  this.segEnd.y = ((float[])points.get((int)Ball.SPACING + gapStart))[1];
                  this.probe.x = shot.getX();
                  this.probe.y = shot.getY();
                  this.pathEnd.x = shot.getLastX();
                  this.pathEnd.y = shot.getLastY();
                  boolean intersects;
                  if (this.segStart.x == this.segEnd.x) {
                     intersects = !(this.probe.x > this.segStart.x && this.pathEnd.x > this.segStart.x || this.probe.x < this.segStart.x && this.pathEnd.x < this.segStart.x);
                  } else {
                     // The two shot endpoints are placed against the infinite line through the
                     // chord. Values of opposite sign mean the endpoints lie on opposite sides of
                     // that line. A vertical chord is handled separately by comparing x
                     // coordinates.
                     double slope = (this.segStart.y - this.segEnd.y) / (this.segStart.x - this.segEnd.x);
                     double sideA = this.probe.y - this.probe.x * slope + this.segStart.x * slope - this.segStart.y;
                     double sideB = this.pathEnd.y - this.pathEnd.x * slope + slope * this.segStart.x - this.segStart.y;
                     intersects = sideA * sideB < 0.0D;
                  }

                  if (intersects) {
                     shot.markCrossing();
                     crossed = true;
                     break;
                  }
               }
            }

            if (crossed) {
               shot.passThroughGap();
               break;
            }
         }

         prev = current;
      }

      shot.setBoard(this);
      double dx = (double)(shot.getX() - point[0]);
      double angle = Math.atan2((double)(shot.getY() - point[1]), dx);
      // The target index is adjusted by the current state: it moves back 4 points during REVERSE
      // and forward 1 during ROLLING_IN.
      if (this.state.getState() == EngineEvent.REVERSE) {
         pathIndex -= 4;
      } else if (this.state.getState() == EngineEvent.ROLLING_IN) {
         ++pathIndex;
      }

      shot.setPathIndex(pathIndex);
      this.balls.add(index, shot);
      this.frogView.refreshColors();
      this.refreshPosition(shot);
      // Records the on-path position and rotation as the tween target before applyPosition moves
      // the ball off the path below.
      float startX = shot.getX();
      float startY = shot.getY();
      float rotation = shot.getRotation();
      shot.prepareInsert();
      hitBall.getRotation();
      Tween tween = Tween.to(shot, 4, 0.16666667F).target(startX, startY, rotation).ease(aurelienribon.tweenengine.equations.Quart.IN).setCallback(new BallTweenCallback()).setUserData(this);
      this.tweens.add(tween);
      this.sound.playHit();
      // Places the ball 36 units from the slot, toward where the shot came from, with 45 added to
      // its rotation. The Quart tween then pulls it into the slot over one sixth of a second.
      float insertX = (float)((double)point[0] + 36.0D * Math.cos(angle));
      float insertY = (float)(Math.sin(angle) * 36.0D + (double)point[1]);
      this.tmpPos[0] = insertX;
      this.tmpPos[1] = insertY;
      this.tmpPos[2] = (float)((double)rotation + 45.0D);
      shot.applyPosition(this.tmpPos);
      return shot;
   }

   /**
    * Reuses any pair that shares either ball. It overwrites both balls and reactivates the pair
    * but keeps the pair's original combo step, so one gap never has two pairs pulling on it.
    */
   private void addPair(final Ball ball1, final Ball ball2, int comboStep) {
      int index;
      for(index = 0; index < this.pairs.size(); ++index) {
         BallPair pair = (BallPair)this.pairs.get(index);
         if (pair.second == ball2 || pair.first == ball1) {
            pair.second = ball2;
            pair.first = ball1;
            pair.active = true;
            return;
         }
      }

      this.pairs.add(new BallPair(this, ball1, ball2, comboStep));
   }

   /**
    * Pairs run with the combo one higher than the given value, so 0 gives step 1. Separated
    * neighbours that can match, or neighbours split by a breaker, become pairs, and the split
    * flags are cleared once the pair is made.
    */
   public final void resolveCollisions(int combo) {
      int comboStep = combo + 1;
      int index = 0;
      Ball prev = null;
      while (index < this.balls.size()) {
         Ball current = (Ball)this.balls.get(index);
         if (prev != null) {
            if (current.isSeparatedFrom(prev) && (current.getType() == prev.getType() || current.isWild() || prev.isWild())) {
               this.addPair(prev, current, comboStep);
            } else if (current.isSplit() && prev.isSplit()) {
               this.addPair(prev, current, comboStep);
               current.setSplit(false);
               prev.setSplit(false);
            }
         }
         ++index;
         prev = current;
      }
   }

   public final void pushAhead(Ball ball) {
      // A ball missing from the chain gives indexOf -1, so the first ball is the one examined.
      int nextIndex = this.balls.indexOf(ball) + 1;

      //Push the ball following this one forward so the two do not overlap
      if (nextIndex >= 0 && nextIndex < this.balls.size()) {
         Ball next = (Ball)this.balls.get(nextIndex);
         float distance = ball.distanceSq(next);
         if (next.isTouching(ball)) {
            int pushed = 0;
            //1296 is the collision threshold; nudge at most twice
            while(distance + 0.01001D < 1296.0D) {
               next.nudge();
               this.refreshPosition(next);
               distance = ball.distanceSq(next);
               if (!next.isTouching(ball)) {
                  break;
               }

               pushed += 2;
               if (pushed > 2) {
                  break;
               }
            }

            if (pushed != 0) {
               this.chainForward(next, pushed, this.balls);
            }
         }

      }
   }

   public final void onClear() {
      this.frogView.clearShot();
   }

   /**
    * Returns the chain's balls to their pools and clears all lists and tweens. Falling and paired
    * balls are only dropped from their lists here.
    */
   public final void reset() {
      this.clearAll();
      this.balls.clear();
      this.fallingBalls.clear();
      this.pairs.clear();
      this.tweens.killAll();
   }

   public final void restart() {
      this.reset();
      this.track.reset();
      this.frogView.reset();
   }

   /**
    * The balls are freed before the list is cleared, because recycleBalls leaves the list as it
    * is.
    */
   private void clearAll() {
      recycleBalls(this.balls.iterator());
      this.balls.clear();
   }

   /**
    * Called once per layer, with side 1 for the upper layer and side 2 for the lower one, and per
    * ball type for the chain. Any other side value draws nothing. During the intro scroll the
    * twelve intro sprites are drawn instead, each layered by the track position stored for it.
    */
   public final void draw(SpriteBatch batch, int side, int ballType, float delta) {
      if (this.state.getState() == EngineEvent.INTRO_SCROLL) {
         int offsetIndex = 0;

         for(int spriteIndex = 0; spriteIndex < this.frogSprites.length; ++spriteIndex) {
            if (side == 1 && this.track.isUpperLayer(this.sheetOffsets[offsetIndex])) {
               this.frogSprites[spriteIndex].draw(batch);
            } else if (side == 2 && !this.track.isUpperLayer(this.sheetOffsets[offsetIndex])) {
               this.frogSprites[spriteIndex].draw(batch);
            }

            ++offsetIndex;
         }
      } else {
         for(int index = 0; index < this.balls.size(); ++index) {
            Ball ball = (Ball)this.balls.get(index);
            // Balls outside the track's length range are skipped.
            if (!ball.isOutsideRange(this.track.getLength()) && ball.getType() == ballType) {
               if (side == 1 && this.track.isUpperLayer(ball.getPathIndex())) {
                  ball.draw(batch, delta);
               } else if (side == 2 && !this.track.isUpperLayer(ball.getPathIndex())) {
                  ball.draw(batch, delta);
               }
            }
         }
      }

   }

   public final boolean isFinished() {
      return this.ballQueue.isExhausted() && this.balls.size() == 0;
   }

   public final int getBallCount() {
      return this.balls.size();
   }

   /**
    * If the ball touches the ball behind it, that earlier ball becomes the anchor, so spacing is
    * measured from the back of the touching pair.
    */
   public final void adjustSpacing(Ball ball) {
      this.refreshPosition(ball);
      int idx = this.balls.indexOf(ball);
      Ball target = null;

      if (idx > 0) {
         target = (Ball)this.balls.get(idx - 1);
         if (ball.isTouching(target)) {
            idx--;
            ball = target;
         }
      }

      // The following ball, if it is touching, is placed JOIN_DISTANCE ahead of the chosen ball,
      // then pushed as far again with the rest of its segment: one SPACING in all.
      if (++idx < this.balls.size()) {
         int startPos = ball.getPathIndex();
         int endPos = (int) Ball.JOIN_DISTANCE + startPos;

         target = (Ball)this.balls.get(idx);
         if (target.isTouching(ball)) {
            target.setPathIndex(endPos);
            this.chainForward(target, endPos - startPos, this.balls);
         }
      }
   }

   /**
    * Returns type 0 for an out-of-range index, which cannot be told apart from a real type-0 ball.
    */
   public final int getColorAt(int ballNum) {
      return ballNum >= 0 && ballNum < this.balls.size() ? ((Ball)this.balls.get(ballNum)).getType() : 0;
   }

   public final boolean containsColor(int ballBat) {
      boolean result = false;
      for (int i = 0; i < this.balls.size(); i++) {
         if (((Ball) this.balls.get(i)).getType() == ballBat) {
            result = true;
            break;
         }
      }
      return result;
   }

   @Override
   public final void onSlowHappen(int effectSize) {
      int size = this.balls.size();
      if (size > 0) {
         int pick = this.propRandom.nextInt(size);
         Ball target = (Ball)this.balls.get(pick);
         if (target.applyEffect(BallType.SLOW, false, effectSize)) {
            this.trigger.showBallFade(target);
         }
      }

   }

   @Override
   public final void onPauseHappen(int effectSize) {
      int size = this.balls.size();
      if (size > 0) {
         int pick = this.propRandom.nextInt(size);
         Ball target = (Ball)this.balls.get(pick);
         if (target.applyEffect(BallType.PUSH_BACK, false, effectSize)) {
            this.trigger.showBallFade(target);
         }
      }

   }

   @Override
   public final void onBackHappen(int effectSize) {
      int size = this.balls.size();
      if (size > 0) {
         int pick = this.propRandom.nextInt(size);
         Ball target = (Ball)this.balls.get(pick);
         if (target.applyEffect(BallType.REVERSE, false, effectSize)) {
            this.trigger.showBallFade(target);
         }
      }

   }

   @Override
   public final void onAimHappen(int effectSize) {
      int size = this.balls.size();
      if (size > 0) {
         int pick = this.propRandom.nextInt(size);
         Ball target = (Ball)this.balls.get(pick);
         if (target.applyEffect(BallType.LASER, false, effectSize)) {
            this.trigger.showBallFade(target);
         }
      }

   }

   /**
    * This prop grants the frog a bonus and leaves the chain untouched.
    */
   @Override
   public final void onUniversalHappen() {
      this.frogView.grantBonus();
   }

   @Override
   public final void onLightbombHappen(int effectSize) {
      int size = this.balls.size();
      if (size > 0) {
         int pick = this.propRandom.nextInt(size);
         Ball target = (Ball)this.balls.get(pick);
         if (target.applyEffect(BallType.LIGHTNING, false, effectSize)) {
            this.trigger.showBallFade(target);
         }
      }

   }

   @Override
   public final void onArrowHappen(int effectSize) {
      int size = this.balls.size();
      if (size > 0) {
         int pick = this.propRandom.nextInt(size);
         Ball target = (Ball)this.balls.get(pick);
         if (target.applyEffect(BallType.BREAKER, false, effectSize)) {
            this.trigger.showBallFade(target);
         }
      }

   }

   @Override
   public final void onBombHappen(int effectSize) {
      int size = this.balls.size();
      if (size > 0) {
         int pick = this.propRandom.nextInt(size);
         Ball target = (Ball)this.balls.get(pick);
         if (target.applyEffect(BallType.BOMB, false, effectSize)) {
            this.trigger.showBallFade(target);
         }
      }
   }

   /**
    * Uses the same test that ends the swallow phase in updateState.
    */
   public final boolean isHeadSwallowed() {
      return !this.balls.isEmpty() && ((Ball)this.balls.getFirst()).getPathIndex() > this.track.getLength();
   }

   public final BallQueue getBallQueue() {
      return this.ballQueue;
   }

   /**
    * Rebuilds the opening chain with fresh colours and resets the spawn count, so the queue
    * supplies the full level again.
    */
   public final void restartLevel() {
      this.clearAll();
      this.fallingBalls.clear();
      this.pairs.clear();
      this.tweens.killAll();
      this.ballQueue.setSpawned(0);
      this.resetBoard();
      this.frogView.clearShot();
      this.scrollPos = 0;
   }

   @Override
   public final void onLightBallHappen(int effectSize) {
      int size = this.balls.size();
      if (size > 0) {
         int pick = this.propRandom.nextInt(size);
         Ball target = (Ball)this.balls.get(pick);
         if (target.applyEffect(BallType.RAINBOW, false, effectSize)) {
            this.trigger.showBallFade(target);
         }
      }
   }

   /**
    * Drops every chain ball in the given ball's blast range. Unlike processMatches, it scores
    * nothing and does not return the balls to their pools.
    */
   public final void removeCollidingWith(Ball ball) {
      int index = 0;
      LinkedList colliding = new LinkedList();

      for(index = 0; index < this.balls.size(); ++index) {
         if (((Ball)this.balls.get(index)).inBlastRange(ball)) {
            colliding.add((Ball)this.balls.get(index));
         }
      }

      for(index = 0; index < colliding.size(); ++index) {
         this.balls.remove(colliding.get(index));
      }

   }
}
