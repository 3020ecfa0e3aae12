/*
 * Drives the player's shooter. It holds the ball ready to fire and the next one, turns toward
 * input, fires one ball at a time and hands it to the chains, and draws the frog, its balls and
 * special effects. Position and angle are kept in posX, posY and angle. refreshTransform derives
 * from them where the held balls and aim sprite sit, so most state changes end by calling it.
 * Movement runs through the TweenManager and FrogTweenAccessor, and small callbacks clear busy or
 * restore the frog sprite when a tween ends. setEngine, setCamera, setSound and loadAssets must
 * run before update, shootAt and draw, because those read what the setters store.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Circle;
import com.my.ui.core.tool.GameAssetLoader;
import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.SpriteUtil;
import com.synovik.game.zuma.lib.ball.Ball;
import com.synovik.game.zuma.lib.ball.BallType;
import com.synovik.game.zuma.lib.engine.BallChainEngine;
import com.synovik.game.zuma.lib.engine.GameState;
import com.synovik.game.zuma.lib.sound.SoundPlayer;

import java.util.ArrayList;
import java.util.Random;

public class FrogShooter {

    private Sprite frog1Sprite;
    /**
     * The sprite currently drawn and rotated. It is frogSprite at rest, and frog1Sprite briefly
     * after a shot or swap until a tween callback puts frogSprite back.
     */
    Sprite activeSprite;
    private GameAssetLoader assetLoader;
    private Animation aimLightingAnimation;
    private Sprite aimSprite;
    private Circle aimCircle;

    private Animation lightingAnimation;
    Sprite frogSprite;
    private TweenManager tweenManager;
    /**
     * posX/posY is where the frog is drawn now; homeX/homeY is where refreshTransform(false) snaps
     * it back to, except that posY is left alone in limited mode. Position tweens move both
     * through setHomePosition.
     */
    private float posY, posX, homeX, homeY;
    /**
     * flyingBalls holds at most one ball, because shootAt only fires while it is empty.
     */
    private ArrayList<Ball> flyingBalls = new ArrayList(1), loadedBalls = new ArrayList<>(2);
    private com.badlogic.gdx.graphics.Camera camera;
    /**
     * Added to the held ball's angle in refreshTransform and taken off the fired ball's aim angle
     * in shootAt. It is 90 in every state except COMBO and RETRACTED, where it is 0.
     */
    private float rotationOffset = 90.0f;
    private SpriteBatch spriteBatch;
    private GameState gameEngine;
    /**
     * Seconds left to draw the aim sprite after loadLaser; draw counts it down by dt.
     */
    private float flashTime = 0.0f;
    private Random random = new Random();
    private SoundPlayer soundPlayer;
    /**
     * Scratch list that every pickRandomColor call clears and refills.
     */
    ArrayList<Integer> colorIndices;
    /**
     * farPos, aimPos, movePos, ballPos and tailPos all hold {x, y, angle in degrees}, as written
     * by computeOrbit and computeOrbitAt.
     */
    private float[] farPos = new float[3];
    private float[] aimPos;
    private float[] movePos = new float[3];
    private float[] ballPos = new float[3];
    private ArrayList<Sprite> lotusSprites;
    private ArrayList<Circle> lotusPoints;
    /**
     * The lotus point the frog stands on or is heading to. aimAt skips it, so only taps on other
     * points start a jump.
     */
    private Circle currentTarget;
    /**
     * Read and written by the type-5 tween. Each value it receives is passed to rotateAround as a
     * distance along the aim direction.
     */
    float angularVelocity = 0.0f;
    /**
     * Shots left in breaker mode; loadBreaker sets 5 and shootAt counts down.
     */
    private int comboCount = 0;
    /**
     * Aim direction in degrees: the atan2 angle from the frog to the input, plus 90. computeOrbit
     * subtracts 90 again to recover the direction toward the input.
     */
    private float angle = 0.0f;
    private boolean isLimited = false;
    private boolean hasLotusLayout;
    /**
     * Range posY may take in limited mode; setLimits keeps limitMin <= limitMax.
     */
    private float limitMax = 0.0f;
    private float limitMin = 0.0f;
    private boolean firingEnabled;
    /**
     * True while a move tween runs; shootAt does nothing until a callback clears it.
     */
    boolean busy = false;
    /**
     * In LIGHTNING state, true while the beam is loaded but not yet fired. shootAt clears it to
     * start the beam, and update then stops moving balls.
     */
    boolean idle = true;
    float lightingLength = 0.0f;
    float lightingTime = 0.0f;
    /**
     * One of the FrogState constants. It picks the held-ball radius in refreshTransform, the
     * branch taken in shootAt and the drawing path in draw.
     */
    private int state = FrogState.NORMAL;
    private float[] tailPos = new float[3];

    public FrogShooter() {
        lotusSprites = new ArrayList<>();
        aimPos = new float[3];
        lotusPoints = new ArrayList();
        colorIndices = new ArrayList<>(2);
        firingEnabled = true;
        hasLotusLayout = false;
        // Slot 0 is the ball that fires next and slot 1 is the one after it. Many methods index
        // both slots, so the list must hold two balls.
        loadedBalls.add(BallChainEngine.borrowBall(0));
        loadedBalls.add(BallChainEngine.borrowBall(0));
        tweenManager = new TweenManager();
        // The accessor is registered for the class on every construction; the tween types 5 and 6
        // used below depend on it.
        Tween.registerAccessor(FrogShooter.class, new FrogTweenAccessor());
        spriteBatch = new SpriteBatch(100);
    }

    public final void setCamera(com.badlogic.gdx.graphics.Camera cam) {
        camera = cam;
    }

    /**
     * Lotus pad sprites are created here only if enableLotus and addLotusPoint were called
     * earlier, one pad per point, so the layout must be set up before loading.
     */
    public final void loadAssets(GameAssetLoader assetLoader) {
        this.assetLoader = assetLoader;
        frog1Sprite = assetLoader.createSprite("effort", "frog1");
        frogSprite = assetLoader.createSprite("effort", "frog");
        activeSprite = frogSprite;
        aimSprite = assetLoader.createSprite("effort", "frog_aim");
        aimLightingAnimation = assetLoader.getAnimation("LightingAnimation");
        lightingAnimation = assetLoader.getAnimation("LightingAnimation");
        if (hasLotusLayout) {
            for (int i = 0; i < lotusPoints.size(); i++) {
                lotusSprites.add(assetLoader.createSprite("effort", "lotus"));
                SpriteUtil.centerSprite(lotusSprites.get(lotusSprites.size() - 1), lotusPoints.get(i).x, lotusPoints.get(i).y);
            }
        }
        SpriteUtil.centerSprite(activeSprite, posX, posY);
        aimSprite.setPosition(posX, posY - aimSprite.getHeight() / 2);
        refreshTransform(false);
    }

    /**
     * Plays an automatic move sequence and holds busy for its length. With two or more lotus
     * points, the frog hops through points 1..n-1 and back to 0, three laps at 1/3 s per hop;
     * three points give nine hops, about 3 s. In limited mode it swings to limitMax and limitMin
     * three times at 0.5 s per swing, also about 3 s. With neither, it does nothing.
     */
    public final void startAutoMove() {
        if (lotusPoints.size() > 1) {
            busy = true;
            Timeline sequence = Timeline.createSequence();
            currentTarget = lotusPoints.get(0);
            for (int i = 0; i < 3; ++i) {
                for (int j = 1; j < lotusPoints.size(); ++j) {
                    // A sound step before each hop; PlaySoundOnEventCallback decides when it
                    // plays.
                    sequence.push(Tween.call(new PlaySoundOnEventCallback(this)));

                    sequence.push(Tween.to(this, 6, 0.333333334f).ease(aurelienribon.tweenengine.equations.Back.OUT)
                            .target(lotusPoints.get(j).x, lotusPoints.get(j).y));
                }
                sequence.push(Tween.call(new PlaySoundOnStepCallback(this)));
                sequence.push(Tween.to(this, 6, 0.333333334f).ease(aurelienribon.tweenengine.equations.Back.OUT)
                        .target(lotusPoints.get(0).x, lotusPoints.get(0).y));
            }
            tweenManager.add(sequence);
            // The timeline's callback clears busy, so shooting resumes when the tour ends.
            sequence.setCallback(new ResetBusyAndPlaySoundCallback(this));
        } else if (isLimited) { // move up and down between the limits
            busy = true;
            Timeline sequence = Timeline.createSequence();
            // Targets keep the current posX, so only y swings between the limits.
            for (int i = 0; i < 3; ++i) {
                sequence.push(Tween.to(this, 6, 0.5f).ease(aurelienribon.tweenengine.equations.Back.OUT).target(posX, limitMax));
                sequence.push(Tween.to(this, 6, 0.5f).ease(aurelienribon.tweenengine.equations.Back.OUT).target(posX, limitMin));
            }
            tweenManager.add(sequence);
            sequence.setCallback(new ResetBusyOnFinishCallback(this));
        }
    }

    public final void setSound(SoundPlayer player) {
        soundPlayer = player;
    }

    /**
     * Writes the point radius units from the anchor along the aim direction, with the current
     * angle in out[2]. Example: anchor (100,100), angle 180 and radius 37 give a = 90 and out =
     * (100,137,180). A negative radius lands behind the frog.
     */
    private void computeOrbit(float anchorX, float anchorY, float radius, float[] out) {
        float a = angle - 90f;
        out[1] = anchorY + radius * MathUtils.sinDeg(a);
        out[0] = anchorX + radius * MathUtils.cosDeg(a);
        out[2] = angle;
    }

    /**
     * Same as computeOrbit but takes the angle as a parameter, so it can place points around a
     * ball or use an angle other than the frog's.
     */
    private static void computeOrbitAt(float anchorX, float anchorY, float angleDeg, float radius, float[] out) {
        float a = angleDeg - 90f;
        out[1] = anchorY + radius * MathUtils.sinDeg(a);
        out[0] = anchorX + radius * MathUtils.cosDeg(a);
        out[2] = angleDeg;
    }

    /**
     * Runs once per frame. It advances tweens and the held ball's animation, moves the flying
     * ball, then offers the shot to the chains in order, stopping at the first whose handleShot
     * returns true. While a fired lightning beam is showing, balls are not moved and chains only
     * clear their marked balls.
     */
    public final void update(float dt) {
        tweenManager.update(dt);
        loadedBalls.get(0).advanceFrame(dt);
        boolean lighting = state == FrogState.LIGHTNING && !idle;
        if (!lighting) {
            // a single pass
            for (int pass = 0; pass <= 0; ++pass) {
                for (Ball ball : flyingBalls) {
                    // The break must follow clear: continuing the for-each over a list that has
                    // just changed would throw ConcurrentModificationException.
                    if (ball.isOutOfBounds()) {
                        flyingBalls.clear();
                        break;
                    }
                    ball.move(dt);
                }
                for (BallChainEngine engine : gameEngine.getChains()) {
                    if (engine.handleShot()) return;
                }
            }
        } else {
            for (BallChainEngine engine : gameEngine.getChains()) {
                engine.clearMarkedBalls();
            }
        }
    }

    /**
     * In limited mode the frog only slides on y, clamped into the range, with angle fixed at 90.
     * Otherwise a tap near another lotus point starts a 1/3 s jump there and returns at once. Any
     * other input turns the frog toward it.
     */
    public final void aimAt(Vector3 input) {
        if (isLimited) {
            angle = 90; // no rotation
            if (input.y >= limitMin && input.y <= limitMax) {
                // within limits
                posY = input.y;
            } else {
                if (input.y > limitMax) {
                    posY = limitMax;
                }
                if (input.y < limitMin) {
                    posY = limitMin;
                }
            }
        } else {
            if (lotusPoints.size() > 1) {
                // check within any lotus points
                for (int i = 0; i < lotusPoints.size(); i++) {
                    // Hit test by distance from the point's center. For point (200,50) with radius
                    // 40, input (220,80) is about 36.1 away, so the frog jumps.
                    if (currentTarget != lotusPoints.get(i)) {
                        float dx = lotusPoints.get(i).x - input.x, dy = lotusPoints.get(i).y - input.y;
                        // The circle's radius is used as the hit radius, 40 for lotus points.
                        if ((float) Math.sqrt(dx * dx + dy * dy) <= lotusPoints.get(i).radius) {
                            GameContext.sound.play(22);
                            currentTarget = lotusPoints.get(i);
                            busy = true;
                            Tween tween = Tween.to(this, 6, 0.333333334f).ease(aurelienribon.tweenengine.equations.Back.OUT).
                                    target(lotusPoints.get(i).x, lotusPoints.get(i).y).setCallback(new ResetBusyOnCompleteCallback(this));
                            tweenManager.add(tween);
                            return;
                        }
                    }
                }
            }
            // Example: with the frog at (100,100) and input at (100,300), atan2(200,0) is 90
            // degrees, so angle becomes 180.
            angle = 180 * MathUtils.atan2(input.y - posY, input.x - posX) / MathUtils.PI + 90;
        }
        refreshTransform(false);
    }

    /**
     * Recomputes where everything attached to the frog sits. keepPosition false snaps back to home
     * first; true keeps posX/posY as rotateAround left them. The loaded ball goes in front at a
     * radius set by state, the next ball 10 units behind, farPos 200 ahead, and both sprites take
     * the angle.
     */
    public final void refreshTransform(boolean keepPosition) {
        rotationOffset = 0.0f;
        if (!keepPosition) {
            // return to the home position; y stays free while limited
            if (!isLimited) {
                posY = homeY;
            }
            posX = homeX;
            SpriteUtil.centerSprite(activeSprite, posX, posY);
        }
        // Breaker mode holds the ball 75 units out. RETRACTED writes 8 units out into tailPos
        // instead of ballPos. All other states use 37 units and give the ball a 90 degree turn.
        if (state == FrogState.COMBO) {
            computeOrbit(posX, posY, 75.0f, ballPos);
        } else if (state == FrogState.RETRACTED) {
            computeOrbit(posX, posY, 8.0f, tailPos);
        } else {
            computeOrbit(posX, posY, 37.0f, ballPos);
            rotationOffset = 90.0f;
        }
        computeOrbit(posX, posY, 200.0f, farPos);
        // Example: angle 180 in NORMAL gives the held ball angle 270.
        ballPos[2] += rotationOffset;
        loadedBalls.get(0).applyChain(ballPos);
        // ballPos is overwritten here, after slot 0's applyChain call has used it.
        computeOrbit(posX, posY, -10.0f, ballPos);
        loadedBalls.get(1).applyChain(ballPos);
        activeSprite.setRotation(angle);
        aimSprite.setRotation(angle - 90.0f);
        // The aim sprite follows the frog only when the frog can move, in limited or lotus mode.
        if (isLimited || lotusPoints.size() > 1) {
            aimSprite.setPosition(posX, posY - aimSprite.getHeight() / 2.0f);
        }
    }

    /**
     * Puts the frog and its held balls back in place after the chain has moved.
     */
    public final void refresh() {
        refreshTransform(false);
    }

    /**
     * Fires only when not busy, the engine is ready, nothing is in flight and firing is enabled.
     * In LIGHTNING state the first call starts the beam instead of firing a ball. In other states
     * slot 0 is launched toward the input, the frog recoils, a sound plays and the next ball is
     * loaded.
     */
    public final void shootAt(Vector3 input) {
        if (!busy && gameEngine.isReady() && flyingBalls.isEmpty() && firingEnabled) {
            // check if firing is enabled
            if (state == FrogState.LIGHTNING) {
                if (idle) {
                    if (idle) {
                        // The beam direction is fixed now in aimPos[2]; draw and isMarked read it
                        // while the beam plays.
                        computeOrbit(posX, posY, 200, farPos);
                        aimPos[2] = farPos[2];
                    }
                    lightingTime = 0;
                    idle = false;
                    soundPlayer.playLightning();
                }
            } else {
                if(state == FrogState.COMBO) {
                    // loadBreaker sets 5, so the count reaches -1 on the sixth shot. That shot
                    // drops back to NORMAL before the next ball is chosen, so the next ball comes
                    // from slot 1.
                    comboCount--;
                    if(comboCount < 0) {
                        state = FrogState.NORMAL;
                    }
                }
                Ball ball = loadedBalls.get(0).rewind();
                float y = input.y;
                // Example: with limits 100 and 400, input.y 50 fires at y 100 and input.y 500
                // fires at y 400.
                if (isLimited) {
                    // clamp the magnitude into the limit range
                    float value = Math.abs(input.y);
                    float min = Math.abs(limitMin);
                    float max = Math.abs(limitMax);
                    y = value < min ? min : value;
                    if (value > max) {
                        y = max;
                    }
                }
                ball.setVelocityTowards(input.x, y);
                ball.savePosition();
                // aimPos becomes the point one ball radius from the ball along its own angle, with
                // the rotation offset from refreshTransform taken back off.
                computeOrbitAt(ball.getX(), ball.getY(), ball.getAngle(), ball.getRadius(), aimPos);
                aimPos[2] -= rotationOffset;
                ball.applyPosition(aimPos);
                flyingBalls.add(ball);
                // Recoil: the type-5 tween feeds values to rotateAround for 0.18 s, starting from
                // -3, nudging the frog along its aim line. Its callback restores frogSprite.
                angularVelocity = -3;
                activeSprite = frog1Sprite;
                Tween tween = Tween.to(this, 5, 0.180f).ease(aurelienribon.tweenengine.equations.Quart.IN).build().setCallback(
                        new ResetToFrogOnEventCallback(this));
                tweenManager.add(tween);
                // A ball reporting isStationary gets the special-shot sound; otherwise the sound
                // follows state.
                if (ball.isStationary()) {
                    soundPlayer.playSpecialShot();
                } else {
                    if (state == FrogState.COMBO) {
                        soundPlayer.playShot();
                    } else {
                        if(state == FrogState.LIGHTNING) {
                            soundPlayer.playLightning();
                        } else {
                            soundPlayer.playShot();
                        }
                    }
                }
                // select next ball
                if (state == FrogState.COMBO) {
                    // Breaker shots refill slot 0 with a fresh combo ball and leave slot 1
                    // waiting.
                    loadedBalls.set(0, BallChainEngine.borrowBall(0));
                    loadedBalls.get(0).changeState(BallType.COMBO, false, -1.0f);
                } else {
                    // Normal shots move slot 1 up and draw a new slot 1 color from the chains. The
                    // aim sprite takes the new ball's color.
                    loadedBalls.set(0, loadedBalls.get(1));
                    loadedBalls.set(1, BallChainEngine.borrowBall(pickRandomColor()));
                    ball = loadedBalls.get(0);
                    computeOrbitAt(ball.getX(), ball.getY(), ball.getAngle(), ball.getRadius(), aimPos);
                    aimSprite.setColor(loadedBalls.get(0).getColor());
                }
                refreshTransform(false);
            }
        }
    }

    /**
     * Draw order puts the next ball under the frog and lotus pads, and the loaded and flying balls
     * on top. spriteBatches is indexed by ball type, so it needs one batch per type. Each batch is
     * begun and ended around its own draws.
     */
    public final void draw(SpriteBatch[] spriteBatches, float dt) {
        spriteBatch.setProjectionMatrix(camera.combined);
        // Laser aim line. It pivots at its left middle so it rotates about the frog.
        if (flashTime > 0f) {
            flashTime -= dt;
            SpriteBatch batch = spriteBatch;
            batch.begin();
            aimSprite.setOrigin(0, aimSprite.getHeight() / 2);
            aimSprite.draw(batch);
            batch.end();
        }
        if (state != FrogState.LIGHTNING) {
            spriteBatches[loadedBalls.get(1).getType()].begin();
            loadedBalls.get(1).draw(spriteBatches[loadedBalls.get(1).getType()], 0.0f);
            spriteBatches[loadedBalls.get(1).getType()].end();
            spriteBatch.setProjectionMatrix(camera.combined);
            spriteBatch.begin();
            for (int i = 0; i < lotusSprites.size(); ++i) {
                lotusSprites.get(i).draw(spriteBatch);
            }
            activeSprite.draw(spriteBatch);
            spriteBatch.end();
            Ball currentBall = loadedBalls.get(0);
            // A loaded ball that is flying or falling is drawn with the frog's own batch instead
            // of its type's batch.
            if (!currentBall.isFlying() && !currentBall.isFalling()) {
                spriteBatches[currentBall.getType()].begin();
                loadedBalls.get(0).draw(spriteBatches[currentBall.getType()], dt);
                spriteBatches[currentBall.getType()].end();
            } else {
                spriteBatch.begin();
                loadedBalls.get(0).draw(spriteBatch, dt);
                spriteBatch.end();
            }
            if (!flyingBalls.isEmpty()) {
                Ball ball = flyingBalls.get(0);
                spriteBatches[ball.getType()].begin();
                ball.draw(spriteBatches[ball.getType()], 0.0f);
                spriteBatches[ball.getType()].end();
            }
        } else {
            spriteBatches[loadedBalls.get(1).getType()].begin();
            loadedBalls.get(1).draw(spriteBatches[loadedBalls.get(1).getType()], 0.0f);
            spriteBatches[loadedBalls.get(1).getType()].end();
            spriteBatch.begin();
            SpriteBatch mBatch = spriteBatch;
            lightingTime += dt;
            Sprite sprite;
            // Loaded beam: a 128x64 looping animation centered on the frog, drawn over it and
            // turned with the current angle.
            if (idle) {
                activeSprite.draw(spriteBatch);
                sprite = (Sprite) aimLightingAnimation.getKeyFrame(lightingTime, idle);
                lightingLength = 128;
                sprite.setSize(128, 64);
                sprite.setOrigin(64, 32);
                sprite.setPosition(posX - 64, posY - 32);
                sprite.setRotation(angle - 90);
                sprite.draw(mBatch);
            } else {
                // Once the one-shot beam ends, the frog returns to NORMAL, or to COMBO if breaker
                // shots remain. The beam is aimed by aimPos[2], set at the moment of firing, not
                // by the current angle.
                if (lightingAnimation.isAnimationFinished(lightingTime)) {
                    state = FrogState.NORMAL;
                    if (comboCount > 0) {
                        state = FrogState.COMBO;
                    }
                    refreshTransform(false);
                } else {
                    sprite = (Sprite) lightingAnimation.getKeyFrame(lightingTime, false);
                    sprite.setOrigin(0, sprite.getHeight() / 2);
                    sprite.setPosition(posX, posY - sprite.getHeight() / 2);
                    sprite.setRotation(aimPos[2] - 90);
                    sprite.draw(mBatch);
                }
                activeSprite.draw(spriteBatch);
            }
            mBatch.end();
        }
    }

    /**
     * Null when nothing is in flight.
     */
    public final Ball getFlyingBall() {
        return flyingBalls.isEmpty() ? null : flyingBalls.get(0);
    }

    public final void disableFiring() {
        firingEnabled = false;
        flyingBalls.clear();
    }

    /**
     * Tells whether a ball lies inside the lightning beam's cone, aimed along aimPos[2]. The
     * allowed angle shrinks with distance d: range = 15 - d/sqrt(9000). A ball 300 units away gets
     * about 11.8 degrees either side.
     */
    public final boolean isMarked(Ball ball) {
        float dx = ball.getX2() - posX, dy = ball.getY2() - posY;
        // Same angle convention as aimAt: degrees, 0 pointing up.
        float targetAngle = 180 * MathUtils.atan2(dy, dx) / MathUtils.PI + 90;
        float delta = aimPos[2] - targetAngle;
        float range = 15 - (float) Math.sqrt((dx * dx + dy * dy) / 9000f);
        return delta <= range && delta >= -range;
    }

    /**
     * The flying ball has reached the chain (inserted, or spent on a special hit), so the next
     * ball may be fired; unlike disableFiring, firing stays enabled.
     */
    public final void clearShot() {
        flyingBalls.clear();
    }

    public final void enableFiring() {
        flyingBalls.clear();
        firingEnabled = true;
    }

    public final void setHomePosition(float x, float y) {
        posY = y;
        posX = x;
        homeY = y;
        homeX = x;
        aimCircle = new Circle(posX, posY, 37);
    }

    public final void setEngine(GameState engine) {
        gameEngine = engine;
    }

    /**
     * True if any chain still contains the given color type.
     */
    private boolean hasColor(int colorType) {
        for (BallChainEngine engine : gameEngine.getChains()) {
            if (engine.containsColor(colorType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Samples one random ball from each non-empty chain, then returns the color of one of those
     * samples at random, so only colors still on the board come out. With no balls at all it
     * returns 0. Two chains that sampled red and blue give each color a 50% chance.
     */
    private int pickRandomColor() {
        colorIndices.clear();
        for (BallChainEngine engine : gameEngine.getChains()) {
            if (engine.getBallCount() > 0) {
                int color = engine.getColorAt(random.nextInt(engine.getBallCount()));
                colorIndices.add(color);
            }
        }
        return colorIndices.size() > 0
                ? colorIndices.get(random.nextInt(colorIndices.size())) : 0;
    }

    /**
     * Only in NORMAL state. A held ball whose color no chain contains any more is replaced by a
     * new one at the frog's position, then placement is recomputed.
     */
    public final void refreshColors() {
        if (state == FrogState.NORMAL) {
            if (!hasColor(loadedBalls.get(0).getType())) {
                Ball ball = BallChainEngine.borrowBall(pickRandomColor());
                ball.setX(posX);
                ball.setY(posY);
                loadedBalls.set(0, ball);
            }
            if (!hasColor(loadedBalls.get(1).getType())) {
                Ball ball = BallChainEngine.borrowBall(pickRandomColor());
                ball.setX(posX);
                ball.setY(posY);
                loadedBalls.set(1, ball);
            }
            refreshTransform(false);
        }
    }

    /**
     * Charges slot 0 and enters CHARGED state; ignored while LIGHTNING is loaded.
     */
    public final void loadBomb() {
        if (isNotInIdleState()) {
            state = FrogState.CHARGED;
            // change ball state
            loadedBalls.get(0).changeState(BallType.CHARGED, true, -1.0f);
            refreshTransform(false);
        }
    }

    /**
     * False only in LIGHTNING state, which makes the load methods do nothing.
     */
    private boolean isNotInIdleState() {
        return state != FrogState.LIGHTNING;
    }

    /**
     * Loads the beam; idle is set so the next shootAt starts it.
     */
    public final void loadLightning() {
        if (isNotInIdleState()) {
            state = FrogState.LIGHTNING;
            refreshTransform(false);
            idle = true;
        }
    }

    /**
     * Enters breaker mode with five counted shots and turns slot 0 into a combo ball.
     */
    public final void loadBreaker() {
        if (isNotInIdleState()) {
            state = FrogState.COMBO;
            loadedBalls.get(0).changeState(BallType.COMBO, true, -1.0f);
            comboCount = 5;
            refreshTransform(false);
        }
    }

    /**
     * Marks slot 0 as a hint ball, only in NORMAL state.
     */
    public final void grantBonus() {
        if (state == FrogState.NORMAL) {
            loadedBalls.get(0).changeState(BallType.HINT, true, -1.0f);
            refreshTransform(false);
        }
    }

    /**
     * Shows the aim line for 10 seconds of draw time.
     */
    public final void loadLaser() {
        flashTime = 10.0f;
        refreshTransform(false);
    }

    public final void onChainEnd() {
        disableFiring();
        firingEnabled = false;
    }

    /**
     * Stops all tweens and returns held and flying balls to the shared pool. Both ball lists are
     * left empty, and update, draw and refreshTransform index loadedBalls, so they cannot run
     * until it holds two balls again.
     */
    public final void reset() {
        tweenManager.killAll();
        lotusPoints.clear();
        BallChainEngine.recycleBalls(loadedBalls.iterator());
        BallChainEngine.recycleBalls(flyingBalls.iterator());
        loadedBalls.clear();
        flyingBalls.clear();
        lotusPoints.clear();
    }

    /**
     * The null check makes a second dispose call skip the batch.
     */
    public final void dispose() {
        reset();
        if (spriteBatch != null) {
            spriteBatch.dispose();
            spriteBatch = null;
        }
    }

    /**
     * Moves the frog speed units along its aim direction (backward when negative), stores the
     * value in angularVelocity and refreshes without snapping home. Called by the type-5 tween.
     */
    public final void rotateAround(float speed) {
        angularVelocity = speed;
        computeOrbitAt(posX, posY, angle, speed, movePos);
        posX = movePos[0];
        posY = movePos[1];
        SpriteUtil.centerSprite(activeSprite, movePos[0], movePos[1]);
        refreshTransform(true);
    }

    public final float getPosX() {
        return posX;
    }

    public final float getPosY() {
        return posY;
    }

    /**
     * A positive value turns on vertical mode between the current posY and that value, put in
     * order. For example, posY 300 and value 100 give limitMin 100 and limitMax 300. Zero or a
     * negative value turns limited mode off.
     */
    public final void setLimits(float newLimit) {
        if (newLimit > 0) {
            isLimited = true;
            limitMax = newLimit;
            angle = 90;
            limitMin = posY;
            float temp = limitMax;
            if (limitMin > limitMax) {
                limitMax = limitMin;
                limitMin = temp;
            }
        } else {
            isLimited = false;
        }
    }

    /**
     * Each point gets a 40 unit hit radius. A second point turns limited mode off, and each call
     * resets the target to the first point.
     */
    public final void addLotusPoint(float x, float y) {
        lotusPoints.add(new Circle(x, y, 40));
        if (lotusPoints.size() > 1) {
            isLimited = false;
        }
        currentTarget = lotusPoints.get(0);
    }

    /**
     * Swaps the two held balls when their colors differ and slot 0 is a normal ball. The list is
     * swapped at once while two tweens slide the balls to each other's live spots. The longer 0.15
     * s tween restores frogSprite when it ends.
     */
    public final void onTap() {
        Ball ball1 = loadedBalls.get(1), ball0 = loadedBalls.get(0);
        if (ball0.getType() != ball1.getType() && ball0.getState() == BallType.NORMAL) {
            soundPlayer.playSwap();
            loadedBalls.set(0, ball1);
            loadedBalls.set(1, ball0);
            activeSprite = frog1Sprite;
            Tween tween1 = Tween.to(ball0, 34, 0.08f).ease(aurelienribon.tweenengine.equations.Quart.IN)
                    .target(ball1.getLiveX(), ball1.getLiveY());
            tweenManager.add(tween1);
            Tween tween2 = Tween.to(ball1, 34, 0.15f).ease(aurelienribon.tweenengine.equations.Quart.IN)
                    .target(ball0.getLiveX(), ball0.getLiveY())
                    .setCallback(new ResetToFrogOnCompleteCallback(this));
            tweenManager.add(tween2);
        }
    }

    public final void enableLotus() {
        hasLotusLayout = true;
    }

    /**
     * Hit test against a 37 unit circle moved to the frog's current position. It needs
     * setHomePosition to have created the circle first.
     */
    public final boolean contains(float x, float y) {
        aimCircle.y = posY;
        aimCircle.x = posX;
        float dx = aimCircle.x - x;
        float dy = aimCircle.y - y;
        return dx * dx + dy * dy <= aimCircle.radius * aimCircle.radius;
    }

}
