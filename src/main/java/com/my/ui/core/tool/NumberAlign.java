package com.my.ui.core.tool;

/**
 * Holds the NumberLabel layouts; the same values as Alignment.
 */
public final class NumberAlign {
    /**
     * Aliases of Alignment values; each equals the Align bit of its name.
     */
    public static final int LEFT = Alignment.LEFT;
    public static final int RIGHT = Alignment.RIGHT;
    public static final int CENTER = Alignment.CENTER;

    protected NumberAlign() {
    }

}
