/*
 * Scene2d actor that draws a number as digit sprites taken from a ScoreDisplay, with an optional
 * icon placed by the alignment mode. draw reads the number each frame from a ScoreValue's text.
 * setNumber stores the target, and when animation is on, act steps the shown value toward it once
 * the delay has passed. relayout measures the text and icon into the width used by RIGHT and
 * CENTER.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.StringBuilder;

/** Displays the digits of a number with sprites, optionally together with an icon. */
@SuppressWarnings("unused")
public final class DigitDisplay extends Actor {

    /** spacing between the digits/characters */
    private float digitSpacing = 0f;

    protected Sprite[] digits = new Sprite[10];

    /** value the display counts towards */
    private int displayedValue = 0;

    public DigitDisplay(ScoreDisplay ds, float scale) {
        super();

        // Each digit is sized to its region times scale; for example, a 20 by 30 region at scale
        // 1.5 becomes 30 by 45.
        for (int i = 0; i < 10; i++) {
            digits[i] = new Sprite(ds.getDigit(i));
            digits[i].setSize(digits[i].getWidth() * scale,
                    digits[i].getHeight() * scale);
        }
        if (ds.showExtra)
        {
            // setPrefix also turns hasIcon on and forces LEFT alignment, so a later setAlign
            // call is needed for any other layout.
            setPrefix(new Sprite(ds.extraSprite), Alignment.LEFT);
            icon.setSize(icon.getWidth() * scale, icon.getHeight() * scale);

        }
    }

    /** overall width, needed for aligning the numbers */
    private float width = 0f;
    protected int alignment = Alignment.LEFT;
    public final DigitDisplay setAlign(int alignment) {
        this.alignment = alignment;
        return this;
    }
    protected Sprite icon;

    private boolean hasIcon = false;
    public final void showIcon()
    {
        this.hasIcon = true;
    }
    @Override
    public final void setColor(Color color) {
        for (Sprite s : digits) {
            s.setColor(color);
        }
        // The icon is tinted only while it is shown, and the null check covers showIcon being
        // called without setPrefix.
        if (hasIcon && icon != null)
            icon.setColor(color);
    }

    /** if set, change the display by time */
    private boolean timed = false;
    private float delay = 0;
    private float elapsed = 0;

    @Override
    public final void act(float delta) {
        if (timed) {
            elapsed += delta;
            // Once elapsed exceeds delay, animateTo runs every frame and moves the shown value one
            // step per call toward displayedValue.
            if (elapsed > delay) {
                value.animateTo(displayedValue);
            }
        }
        super.act(delta);
    }

    /** return the current width, for new content to adjust alignment/layout */
    private float drawDigits(Batch batch, StringBuilder txt, float x, float y,float alpha) {

        // offset starts at the text length in units, so for "123" the first digit sits 3 units
        // right of x; each digit then advances by its width minus digitSpacing.
        float offset = txt.length();

        for (int i = 0; i < txt.length(); i++) {
            int ch = txt.charAt(i);
            // Characters outside 0 to 9, such as a minus sign, are skipped and take no space.
            if (ch < '0' || ch > '9')
                continue;
            float width = digits[ch - '0'].getWidth();
            digits[ch - '0'].setPosition(x + offset, y);
            digits[ch - '0'].setAlpha(alpha);
            digits[ch - '0'].draw(batch);

            offset += width - digitSpacing;
        }
        return offset;
    }
    protected ScoreValue value = new ScoreValue("");
    protected boolean valueVisible = true;

    /** render the numbers */
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        float offset = 0;
        // vertical offset of the digits against the icon
        float yoffset = 0;
        if (alignment == Alignment.LEFT)
        {
            if (hasIcon)
            {
                icon.setPosition(
                        getX(),
                        getY());
                icon.draw(batch, parentAlpha);
                offset += icon.getWidth() + 2;
                // Centres the digits vertically on the icon; for example, a 40-high icon and
                // 30-high digits give a yoffset of 5.
                yoffset = (icon.getHeight() - digits[0].getHeight()) / 2;
            }
            if (valueVisible) {
                drawDigits(batch, value.getText(),
                        getX() + offset,
                        getY() + yoffset, parentAlpha);
            }
        }
        else if (alignment == Alignment.RIGHT)
        {
            if (hasIcon)
            {

                icon.setPosition(
                        getX(),
                        getY());
                icon.draw(batch);
                yoffset = (icon.getHeight() - digits[0].getHeight()) / 2;
            }

            // The digits' left edge is width minus the text length times digit 0's width, so the
            // digits end at x plus width. For example, with width 100, "123" and 20-wide digits,
            // they start at x plus 40. Unlike LEFT and BOTTOM, this branch is not gated by
            // valueVisible.
            drawDigits(batch,
                    value.getText(),
                    getX() + width
                            - (value.getText().length() * (digits[0].getWidth())),
                    getY() + yoffset, parentAlpha);

        }
        else if (alignment == Alignment.BOTTOM)
        {
            if (valueVisible) {

                StringBuilder txt = value.getText();

                float startx = getX();
                float starty = getY();

                // Centres the digit row on the actor's x, taking every digit to be as wide as
                // digit 0.
                offset = 0
                        - (txt.length() * digits[0].getWidth()) / 2;
                for (int i = 0; i < txt.length(); i++) {
                    int ch = txt.charAt(i);
                    if (ch < '0' || ch > '9')
                        continue;
                    // Advances by the region width, which is the unscaled texture size, not the
                    // sprite's sized width.
                    float width = digits[ch - '0'].getRegionWidth();
                    digits[ch - '0'].setPosition(startx + offset, starty);
                    digits[ch - '0'].draw(batch);

                    offset += width - digitSpacing;
                }
                yoffset += 2;
            }
            //Align the icon on the numbers bottom
            if (!hasIcon) return;
            float ox = icon.getWidth();
            // The icon is centred on x, with its top 2 units below y when the value is drawn and
            // at y otherwise.
            icon.setPosition(getX()-ox/2,
                    getY()-yoffset-icon.getHeight());
            icon.draw(batch);
        }
        else if (alignment == Alignment.CENTER) {
            // Centres icon plus text within width. With width 100, "123" and 20-wide digits,
            // offset2 is 20. A 30-wide icon is centred on that point (ox 5), and the digits begin
            // at its right edge, 35.
            float offset2 = (width - (value.getText().length() * (digits[0].getWidth()))) / 2;
            float oy =0;
            if (hasIcon && icon != null)
            {

                float ox = offset2 - icon.getWidth() / 2;
                icon.setPosition(getX()+ox,
                        getY()+ oy);
                icon.setAlpha(parentAlpha);
                icon.draw(batch);
                offset2 = ox;
                offset2 += icon.getWidth();
            }
            drawDigits(batch, value.getText(),
                    getX() +offset2,
                    getY() + oy, parentAlpha);
        }
    }

    public final void setNumber(int value) {
        displayedValue = value;
        this.value.setVisible(false);
        // setValue rebuilds the text at once. setVisible only sets ScoreValue's own flag, while
        // drawing here is gated by valueVisible.
        this.value.setValue(value);
    }

    public final void setPrefix(Sprite icon, int alignment) {
        this.icon = icon;
        hasIcon = true;
        this.alignment = alignment;

    }

    @Override
    public final float getWidth() {
        return super.getWidth();
    }

    @Override
    public final float getHeight() {
        return digits[0].getHeight();
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        // Scale is passed on to every digit sprite, on top of the size set in the constructor; the
        // icon is not scaled.
        for (int i = 0; i < digits.length; i++) {
            digits[i].setScale(scaleX, scaleY);
        }
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        for (int i = 0; i < digits.length; i++) {
            digits[i].setScale(scale, scale);
        }
    }

    public final void setAnimated(Boolean timed) {
        this.timed = timed;
    }

    public final void setDelay(float delay) {
        this.delay = delay;
    }

    /**
     * Measures the icon and the digits into the width that the RIGHT and CENTER layouts align to,
     * and gives it to the actor.
     */
    public final void relayout() {
        // For example, "1234" with 16-wide digits and a 24-wide icon gives 88. Call this again
        // after the number or icon changes, since draw reads the stored width.
        width = value.getText().length() * digits[0].getWidth();
        if (hasIcon) {
            width += icon.getWidth();
        }
        setWidth(width);
    }

}
