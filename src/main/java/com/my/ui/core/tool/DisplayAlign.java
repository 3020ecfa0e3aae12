package com.my.ui.core.tool;

/**
 * Holds the DigitDisplay layouts the layout files choose from; the same values as Alignment.
 */
public final class DisplayAlign {
    /**
     * Aliases of Alignment values, so both names give the same Align bit.
     */
    public static final int LEFT = Alignment.LEFT;
    public static final int CENTER = Alignment.CENTER;

    protected DisplayAlign() {
    }

}
