/*
 * Shows a value from 0 to steps as a fill sprite cropped over a back sprite, with optional minute
 * and second displays. update moves step according to state and then crops the fill by width and
 * by its right texture coordinate; draw only renders. In ProgressState.STEPPING the step moves one
 * unit per tick toward full or empty and then switches to DRAINING; in DRAINING it counts down
 * every delay seconds only after pause, and reaching zero calls the listener once and moves to
 * FINISHED.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public final class ProgressBar {
    private float barHeight;
    private float barWidth;
    private Sprite fillSprite;
    private boolean filling = false;
    private boolean hasKnob = false;
    private Sprite knobSprite;
    private boolean knobFollows = false;
    float extra = 0.0f;
    private ScoreDisplay minutesDisplay;
    private ScoreDisplay secondsDisplay;
    private CompleteCallback callback;
    private Sprite backSprite;
    private float stopAt = -1.0f;
    private float cutoff = -1.0f;
    private float pixelsPerStep = 0.0f;
    /**
     * Per-step sizes: a 200-wide bar with 100 steps gives 2 units, and u from 0.1 to 0.5 gives
     * 0.004, so step 50 shows 100 units up to u 0.3.
     */
    private float uvPerStep = 0.0f;
    private float uvStart = 0.0f;
    private float uvEnd = 0.0f;
    private boolean showTime = false;
    private int steps = 100;
    private int step = 0;
    private int stepDown = 1;
    private int state;
    private float delay = 1.0f;
    private float timer = 0.0f;

    public ProgressBar(Sprite back, Sprite fill) {
        setSprites(back, fill);
    }

    public ProgressBar(Sprite back, Sprite fill, ScoreDisplay minutes, ScoreDisplay seconds) {
        setSprites(back, fill);
        this.minutesDisplay = minutes;
        this.secondsDisplay = seconds;
        this.secondsDisplay.resetText();
    }

    public final void speedUp() {
        this.delay = 0.02f;
    }

    private void setSprites(Sprite back, Sprite fill) {
        this.backSprite = back;
        this.fillSprite = fill;
        this.backSprite.setOrigin(this.backSprite.getWidth() / 2.0f, this.backSprite.getHeight() / 2.0f);
        // The fill's pivot is 12 units below its center, so it turns around a different point than
        // the back sprite in setup.
        this.fillSprite.setOrigin(this.fillSprite.getWidth() / 2.0f, (this.fillSprite.getHeight() / 2.0f) - 12.0f);
        // Read before any update rewrites U2, so they span the whole fill region.
        this.uvEnd = this.fillSprite.getU2();
        this.uvStart = this.fillSprite.getU();
        this.barWidth = this.fillSprite.getWidth();
        this.barHeight = this.fillSprite.getHeight();
        this.pixelsPerStep = this.barWidth / ((float) this.steps);
        this.uvPerStep = (this.uvEnd - this.uvStart) / ((float) this.steps);
    }

    public final void clear() {
        // 180 steps from empty; the time displays then show step / 60 and step % 60.
        this.steps = 180;
        this.step = 0;
        this.showTime = true;
        this.pixelsPerStep = this.barWidth / ((float) this.steps);
        this.uvPerStep = (this.uvEnd - this.uvStart) / ((float) this.steps);
    }

    public final void setup() {
        // Turns both sprites -90 degrees about the origins set in setSprites, so the fill pivots
        // on its own point.
        this.backSprite.rotate(-90.0f);
        this.fillSprite.rotate(-90.0f);
    }

    public final void setListener(CompleteCallback c) {
        this.callback = c;
    }

    /**
     * Starts the bar full; steps must be above zero, since both per-step sizes divide by it.
     */
    public final void setMaxValue(int steps) {
        this.steps = steps;
        this.step = this.steps;
        this.pixelsPerStep = this.barWidth / ((float) this.steps);
        this.uvPerStep = (this.uvEnd - this.uvStart) / ((float) this.steps);
    }

    public final void setMode(int val) {
        this.state = val;
    }

    public final void setValue(int val) {
        // Outside DRAINING, or once pause has run, an external value is ignored.
        if (!this.filling && this.state == ProgressState.DRAINING) {
            this.step = val;
        }
    }

    public final void resetStep() {
        this.step = 0;
    }

    public final void setLayout(float x, float y, float spriteOffsetX, float spriteOffsetY, float labelOffsetX, float labelOffsetY) {
        this.backSprite.setPosition(x, y);
        this.fillSprite.setPosition(spriteOffsetX + x, spriteOffsetY + y);
        if (this.minutesDisplay != null) {
            float height = this.minutesDisplay.getDigitWidth() * 2.0f;
            this.minutesDisplay.setPosition(labelOffsetX + x, labelOffsetY + y);
            this.secondsDisplay.setPosition(labelOffsetX + x, (labelOffsetY + y) - height);
        }
    }

    public final void update(float delta) {
        if (this.state == ProgressState.STEPPING) {
            this.timer += delta;
            // The timer is zeroed rather than reduced, so a call moves at most one step however
            // long delta is.
            if (this.timer > 0.016f) {
                this.timer = 0.0f;
                if (this.filling) {
                    this.step++;
                    // Filling past steps clamps to full and hands over to DRAINING; emptying below
                    // 0 does the same at 0.
                    if (this.step > this.steps) {
                        this.step = this.steps;
                        this.state = ProgressState.DRAINING;
                    }
                } else {
                    this.step--;
                    if (this.step < 0) {
                        this.step = 0;
                        this.state = ProgressState.DRAINING;
                    }
                }
            }
        } else if (this.state == ProgressState.DRAINING) {
            this.timer += delta;
            if (this.timer > this.delay) {
                this.timer = 0.0f;
                // Before pause the step only moves through setValue; after it, one unit per delay,
                // which speedUp cuts from 1 second to 0.02.
                if (this.filling) {
                    this.step -= this.stepDown;
                }
                if (this.step >= this.steps) {
                    this.step = this.steps;
                }
                if (this.step <= 0) {
                    this.step = 0;
                }
                // Without a listener the bar rests at zero in DRAINING instead of finishing.
                if (this.step <= 0 && this.state == ProgressState.DRAINING && this.callback != null) {
                    this.callback.onComplete();
                    this.state = ProgressState.FINISHED;
                }
                if (this.stopAt > 0.0f && ((float) this.step) <= this.stopAt && this.callback != null) {
                    this.stopAt = -1.0f;
                }
            }
        }
        // Only clear sets showTime, and the displays it uses come from the four-argument
        // constructor.
        if (this.showTime) {
            // Example: step 125 shows 2 and 5.
            this.minutesDisplay.setValueWithFlag(this.step / 60, false);
            this.secondsDisplay.setValueWithFlag(this.step % 60, false);
        }
        this.fillSprite.setU2(this.uvStart + (this.uvPerStep * ((float) this.step)));
        // The width grows with step from the left while U2 shrinks the texture to match, so the
        // image is cut rather than squeezed.
        this.fillSprite.setSize(this.pixelsPerStep * ((float) this.step), this.barHeight);
        if (this.hasKnob && this.knobFollows) {
            this.knobSprite.setX((this.backSprite.getX() - (this.knobSprite.getWidth() / 2.0f)) + (this.pixelsPerStep * ((float) this.step)));
        }
    }

    public final void draw(Batch batch) {
        this.backSprite.draw(batch);
        this.fillSprite.draw(batch);
        if (this.hasKnob) {
            this.knobSprite.draw(batch);
        }
        if (this.showTime) {
            this.minutesDisplay.draw(batch);
            this.secondsDisplay.draw(batch);
        }
    }

    public final void pause() {
        this.filling = true;
    }

    /** Turns both sprites to the style's angle; BarStyle.HORIZONTAL undoes the turn of setup. */
    public final void setStyle(int style) {
        this.backSprite.setRotation(style);
        this.fillSprite.setRotation(style);
    }

    /** Crops the fill to the current step at once, without moving the bar on. */
    public final void refresh() {
        update(0.0f);
    }
}
