package com.my.ui.core.tool;

/**
 * Holds the ProgressBar states the screens start a bar in: the game HUD first runs its bar through
 * (STEPPING), the loading countdown drains at once (DRAINING).
 */
public final class ProgressMode {
    /**
     * Aliases of ProgressState values, so a bar's state compares equal to them.
     */
    public static final int HUD = ProgressState.STEPPING;
    public static final int LOADING = ProgressState.DRAINING;

    protected ProgressMode() {
    }

}
