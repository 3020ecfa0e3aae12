/*
 * Extends ScoreDisplay with a count icon and four status sprites. setComboLevel and setComboCount
 * keep counts and cached text; draw shows the gold icon and count when that count is above 0, else
 * the jewel icon when its count is at least 3, else the base drawing. The show methods set a flag,
 * hide the number and hand the base class a status sprite as extraSprite; while any flag is set
 * draw defers entirely to the base class, and reset clears them.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.StringBuilder;

public final class StateLabel extends ScoreDisplay {
    StringBuilder buffer = new StringBuilder();
    private Sprite failSprite;
    private String goldText;
    private Sprite goldSprite;
    private Sprite readySprite;
    private int jewelCount = 0;
    private String jewelText;
    private Sprite winSprite;
    private int goldCount = 0;
    private Sprite stopSprite;
    private Sprite loseSprite;
    private boolean frozen = false;
    private boolean winShown = false;
    private boolean failShown = false;
    private boolean loseShown = false;
    private Sprite jewelSprite;

    public StateLabel(ScoreDisplay display) {
        super(display);
        this.align = TextAlign.IDLE;
    }

    @Override
    public final void setScale(float val) {
        super.setScale(val);
        // goldSprite must be set through setComboSprite before scaling.
        this.goldSprite.setScale(val);
    }

    public final void setComboSprite(Sprite sp) {
        this.goldSprite = sp;
    }

    public final void setChainSprite(Sprite sp) {
        this.jewelSprite = sp;
    }

    public final void setGapSprite(Sprite sp) {
        this.readySprite = sp;
    }

    public final void setSlowSprite(Sprite sp) {
        this.winSprite = sp;
    }

    public final void setBackSprite(Sprite sp) {
        this.loseSprite = sp;
    }

    public final void setPauseSprite(Sprite sp) {
        this.failSprite = sp;
    }

    public final void setTimeSprite(Sprite sp) {
        this.stopSprite = sp;
    }

    public final void setComboLevel(int gold) {
        if (this.goldCount != gold) {
            this.goldCount = gold;
            // Text is rebuilt only when the count changes, and any count above 0 has passed
            // through this branch, so draw never reads a null goldText; jewelText holds the same
            // way for counts of 3 and up.
            this.goldText = String.valueOf(this.goldCount);
        }
    }

    public final void setComboCount(int jewel) {
        if (this.jewelCount != jewel) {
            this.jewelCount = jewel;
            this.jewelText = String.valueOf(this.jewelCount);
        }
    }

    public final void showGapLabel() {
        showExtraSprite();
        this.extraSprite = this.readySprite;
        this.align = TextAlign.SHOWING;
    }

    @Override
    public final void reset() {
        // Restores the counts and flags but keeps the sprites, so one label can be reused.
        super.reset();
        this.goldCount = 0;
        this.jewelCount = 0;
        this.frozen = false;
        this.winShown = false;
        this.failShown = false;
        this.loseShown = false;
        this.align = TextAlign.IDLE;
    }

    @Override
    public final void setColor(Color color) {
        // Every sprite except stopSprite must be set first, and stopSprite keeps its own color.
        super.setColor(color);
        this.goldSprite.setColor(color);
        this.jewelSprite.setColor(color);
        this.readySprite.setColor(color);
        this.winSprite.setColor(color);
        this.loseSprite.setColor(color);
        this.failSprite.setColor(color);
    }

    @Override
    public final void draw(Batch batch) {
        Sprite sp = null;
        // While a status label is showing, the counts are not drawn.
        if (this.frozen || this.winShown || this.failShown || this.loseShown) {
            super.draw(batch);
            return;
        }
        // Gold takes priority; a jewel count of 2 with no gold falls through to the base draw.
        if (this.goldCount > 0) {
            sp = this.goldSprite;
            this.buffer.setLength(0);
            this.buffer.append(this.goldText);
        } else if (this.jewelCount >= 3) {
            sp = this.jewelSprite;
            this.buffer.setLength(0);
            this.buffer.append(this.jewelText);
        }
        if (sp != null) {
            drawDigitsVertical(batch, this.text.getText(), this.x, this.y);
            // The icon sits two scaled digit heights left of the label, with its center raised one
            // digit height above y.
            float x = 0.0f - ((this.digits[0].getHeight() * 2.0f) * this.scale);
            sp.setPosition(this.x + x, (this.y - ((sp.getHeight() * 1.0f) / 2.0f)) + this.digits[0].getHeight());
            sp.draw(batch);
            // Count digits are centered across the icon using digit height as their width: a
            // 40-wide icon with 20-high digits indents them 10.
            drawDigitsVertical(batch, this.buffer, (x + this.x) + ((sp.getWidth() - this.digits[0].getHeight()) / 2.0f), this.y - (sp.getHeight() / 2.0f));
            return;
        }
        super.draw(batch);
    }

    public final boolean isHighlighted() {
        // Also true while the base class is showing an extra sprite.
        return this.showExtra || this.goldCount > 0 || this.jewelCount >= 3;
    }

    public final void showSlowLabel() {
        this.winShown = true;
        this.visible = false;
        showExtraSprite();
        this.extraSprite = this.winSprite;
        this.align = TextAlign.IDLE;
    }

    public final void showBackLabel() {
        this.loseShown = true;
        this.visible = false;
        showExtraSprite();
        this.extraSprite = this.loseSprite;
        this.align = TextAlign.IDLE;
    }

    public final void showPauseLabel() {
        this.failShown = true;
        this.visible = false;
        showExtraSprite();
        this.extraSprite = this.failSprite;
        this.align = TextAlign.IDLE;
    }

    public final void showTimeLabel() {
        // Sets the same failShown flag as showPauseLabel, differing only in the stopSprite it
        // shows.
        this.failShown = true;
        this.visible = false;
        showExtraSprite();
        this.extraSprite = this.stopSprite;
        this.align = TextAlign.IDLE;
    }

    /** Clears the counts, flags and layout of a label taken from the pool, as reset does. */
    public final void resetLabels() {
        reset();
    }
}
