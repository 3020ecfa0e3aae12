/*
 * Holds an int shown as text, made of the format prefix followed by the value, and rebuilds that
 * text whenever the value changes. animateTo counts upward in shrinking steps toward a target and
 * jumps straight down.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.StringBuilder;

public final class ScoreValue {

    private int value = 0;
    private int step = 1;
    private StringBuilder text = new StringBuilder();
    private boolean visible = true;
    /**
     * Returns the live builder that rebuildText clears and refills, so any held reference sees
     * each change.
     */
    public final StringBuilder getText() {
        return text;
    }

    private boolean leadingZero = false;

    public final void setVisible(boolean visible) {
        this.visible = visible;

    }

    public final void setValue(int value) {
        this.value = value;
        rebuildText();

    }

    private void rebuildText() {
        text.setLength(0);
        text.append(format);
        // With leading zeros on, 7 becomes "07" while 12 stays "12".
        if (leadingZero && value < 10) {
            text.append("0");
        }
        text.append(value);
    }

    private String format;
    private ScoreListener listener;
    float timer = 0;
    public ScoreValue(String format) {
        this.format = format;
        rebuildText();
    }

    /** moving steps by steps instead of instantly jumping to new values*/
    public final void animateTo(int target) {
        timer += Gdx.graphics.getDeltaTime();
        if (value != target) {

            if (value < target) {

                // Integer division gives one eighth of the gap. From 0 toward 100 the steps are
                // 12, 11, 9 and so on, shrinking to 1, and a step that would reach or pass the
                // target sets it exactly.
                step = (int) ((target - value) / 8);

                if (step <= 0) {
                    step = 1;
                }

                if (value + step < target) {
                    value += step;
                    if (listener != null) {
                        if (timer > 0.1f) {
                            timer = 0;
                        }
                    }
                }

                else {
                    value = target;
                }

            }

            else {
                value = target;
            }
            rebuildText();
        }

    }

    public final int getValue() {
        return value;
    }

    public final void enableLeadingZero() {
        leadingZero = true;
        rebuildText();
    }

}
