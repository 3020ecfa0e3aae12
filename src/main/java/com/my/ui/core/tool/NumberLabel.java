/*
 * Draws an integer as a row of digit sprites, optionally beside an icon, as a scene2d actor.
 * setValue stores the number in a ScoreValue whose text draw reads back, and each character
 * '0'..'9' picks one of ten digit sprites copied from a ScoreDisplay. The alignment field chooses
 * one of three layouts in draw; the digits are turned -90 degrees, so the left layout steps down
 * the screen rather than across.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.StringBuilder;

public final class NumberLabel extends com.badlogic.gdx.scenes.scene2d.Actor {
    protected Sprite[] digits;
    protected Sprite icon;
    protected int alignment;
    private boolean hasIcon;
    private int value;
    protected ScoreValue score = new ScoreValue("");
    protected boolean visible = true;
    private float width;
    private boolean ready = false;

    public NumberLabel(ScoreDisplay display) {
        this.digits = new Sprite[10];
        this.value = 0;
        this.width = 0.0f;
        this.alignment = NumberAlign.LEFT;
        this.hasIcon = false;
        for (int i = 0; i < 10; i++) {
            // Copies the display's glyph for i, so digits[i] draws digit i.
            this.digits[i] = new Sprite(display.getDigit(i));
            this.digits[i].setRotation(-90.0f);
        }
    }

    public final void setValue(int val) {
        this.value = val;
        this.score.setVisible(false);
        this.score.setValue(val);
    }

    @Override
    public final void setColor(Color color) {
        for (int i = 0; i < 10; i++) {
            this.digits[i].setColor(color);
        }
        if (this.hasIcon) {
            this.icon.setColor(color);
        }
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        float spriteY;
        float offset = 0.0f;
        int loop;
        int num;
        if (this.alignment == NumberAlign.LEFT) {
            float spriteX;
            if (this.hasIcon) {
                this.icon.setPosition(getX(), getY());
                this.icon.draw(batch);
                // With an icon 30 wide the digits start 32 past getX(), and are centered
                // vertically on the icon by half the height difference.
                spriteX = ((0.0f + this.icon.getWidth()) + 2.0f) + 0.0f;
                spriteY = (this.icon.getHeight() - this.digits[0].getHeight()) / 2.0f;
            } else {
                spriteY = 0.0f;
                spriteX = 0.0f;
            }
            if (this.visible) {
                StringBuilder text = this.score.getText();
                float x = getX() + spriteX;
                float y = getY() + spriteY;
                float length = (float) this.digits[0].getRegionWidth();
                for (loop = 0; loop < text.length(); loop++) {
                    num = text.charAt(loop);
                    // only the characters '0'..'9' have a digit sprite
                    if (num >= 48 && num <= 57) {
                        // Each digit sits one region width below the previous one, so "42" puts 4
                        // at y and 2 at y minus that width.
                        this.digits[num - 48].setPosition(x, y - offset);
                        this.digits[num - 48].draw(batch, parentAlpha);
                        offset += length;
                    }
                }
                // The column's total length becomes the actor's height, which getHeight reports.
                setHeight(offset);
            }
        } else if (this.alignment == NumberAlign.RIGHT) {
            if (this.hasIcon) {
                this.icon.setPosition(getX(), getY());
                this.icon.draw(batch);
                this.icon.getWidth();
            }
            // width is 0 from the constructor, so with "123" and digits 10 wide start is -30 and
            // the number ends at getX().
            float start = this.width - (((float) this.score.getText().length()) * this.digits[0].getWidth());
            float y = 0.0f;
            if (this.icon != null) {
                y = (this.icon.getHeight() - this.digits[0].getHeight()) / 2.0f;
            }
            StringBuilder text2 = this.score.getText();
            float x2 = getX() + start;
            y += getY();
            for (loop = 0; loop < text2.length(); loop++) {
                num = text2.charAt(loop);
                if (num >= 48 && num <= 57) {
                    // Each digit advances by its own region width, while start assumed digit 0's
                    // width for all.
                    float length = (float) this.digits[num - 48].getRegionWidth();
                    this.digits[num - 48].setPosition(x2 + offset, y);
                    this.digits[num - 48].draw(batch);
                    offset += length;
                }
            }
        } else if (this.alignment == NumberAlign.CENTER) {
            if (this.hasIcon) {
                StringBuilder score = this.score.getText();
                float finalX = getX();
                float finalY = getY();
                // startX is minus half the text width, centering the digits on getX(): "12" with
                // 10-wide digits starts at getX() - 10.
                float startX = 0.0f - ((((float) score.length()) * this.digits[0].getWidth()) / 2.0f);
                for (int index = 0; index < score.length(); index++) {
                    int ch = score.charAt(index);
                    if (ch >= 48 && ch <= 57) {
                        float length = (float) this.digits[ch - 48].getRegionWidth();
                        this.digits[ch - 48].setPosition(finalX + startX, finalY);
                        this.digits[ch - 48].draw(batch);
                        startX += length;
                    }
                }
                // The icon is placed under getY(), leaving this 2-unit gap only when digits were
                // drawn above it.
                offset = 2.0f;
            }
            float iconX = this.icon.getWidth();
            this.icon.setPosition(getX() - (iconX / 2.0f), (getY() - offset) - this.icon.getHeight());
            this.icon.draw(batch);
        }
    }

    @Override
    public final float getWidth() {
        // Reports a digit's height as width because the turned digits lie sideways.
        return this.digits[0].getHeight();
    }

    @Override
    public final float getHeight() {
        return super.getHeight();
    }
}
