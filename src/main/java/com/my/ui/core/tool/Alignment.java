package com.my.ui.core.tool;

import com.badlogic.gdx.utils.Align;

/**
 * Holds integer constants for the DigitDisplay layouts: icon left of the digits, digits right
 * aligned, digits centered, or icon below the digits. The values are libGDX's Align bits.
 */
public final class Alignment {
    /**
     * Each value is a libGDX Align bit, so it can be passed to any code that takes Align flags.
     */
    public static final int LEFT = Align.left;
    public static final int RIGHT = Align.right;
    public static final int CENTER = Align.center;
    public static final int BOTTOM = Align.bottom;

    /**
     * Only this package can build one, and the class is final, so nothing extends it.
     */
    protected Alignment() {
    }

}
