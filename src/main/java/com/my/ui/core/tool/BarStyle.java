package com.my.ui.core.tool;

/**
 * Holds the ProgressBar styles, as the rotation in degrees given to the bar's sprites; setup turns
 * a bar to -90 for the game's turned screens.
 */
public final class BarStyle {
    /**
     * Zero degrees: the bar's sprites are drawn unturned.
     */
    public static final int HORIZONTAL = 0;

    protected BarStyle() {
    }

}
