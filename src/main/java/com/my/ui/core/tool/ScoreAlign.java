package com.my.ui.core.tool;

/**
 * Holds integer constants for the ScoreDisplay layouts. LEFT, RIGHT and BOTTOM place the extra
 * sprite and the digits as the Alignment values of the same name do for a DigitDisplay, and
 * CENTER centers the digits alone; VERTICAL and ROTATED stack the digits downwards under the extra
 * sprite (ROTATED also turns the digits and centers them on the sprite); MIDDLE centers sprite and
 * digits on the position. The last three lie outside libGDX's Align bits.
 */
public final class ScoreAlign {
    public static final int LEFT = Alignment.LEFT;
    public static final int RIGHT = Alignment.RIGHT;
    public static final int CENTER = Alignment.CENTER;
    public static final int BOTTOM = Alignment.BOTTOM;
    /**
     * Powers of two above libGDX's highest Align bit (right, 16), so none of them overlaps an
     * Align flag. Each one can be tested alone with a bitwise and.
     */
    public static final int VERTICAL = 32;
    public static final int MIDDLE = 64;
    public static final int ROTATED = 128;

    protected ScoreAlign() {
    }

}
