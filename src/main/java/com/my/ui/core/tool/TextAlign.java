package com.my.ui.core.tool;

/**
 * Holds the ScoreDisplay layouts as the screens name them. The labels of the game are read turned
 * by -90 degrees, so their digits run downwards: CENTER and RIGHT turn the digits and center them
 * under the label sprite, LEFT puts them under the sprite's left edge. IDLE and SHOWING are the
 * layouts a StateLabel uses for a sprite shown alone and for a sprite shown with the score.
 */
public final class TextAlign {
    public static final int DEFAULT = ScoreAlign.LEFT;
    public static final int LEFT = ScoreAlign.VERTICAL;
    public static final int RIGHT = ScoreAlign.ROTATED;
    /**
     * RIGHT and CENTER share ROTATED, so a layout file naming either gets the same turned layout.
     */
    public static final int CENTER = ScoreAlign.ROTATED;
    public static final int IDLE = ScoreAlign.LEFT;
    public static final int SHOWING = ScoreAlign.VERTICAL;

    protected TextAlign() {
    }

    /**
     * Layout named by the type attribute of a layout file; V_SHOW, the default there, is the
     * turned downward layout. Other names are those of this class.
     */
    public static int fromName(String name) {
        // Matching is case-sensitive, and a null name throws a NullPointerException because equals
        // is called on it.
        if (name.equals("V_SHOW") || name.equals("CENTER")) {
            return CENTER;
        } else if (name.equals("LEFT")) {
            return LEFT;
        } else if (name.equals("RIGHT")) {
            return RIGHT;
        }
        // Any other name gives DEFAULT, which is ScoreAlign.LEFT.
        return DEFAULT;
    }

}
