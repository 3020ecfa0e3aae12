package com.my.ui.core.tool;

/**
 * Holds integer constants for the ProgressBar states: STEPPING runs the bar to its end one step
 * every frame, DRAINING moves it by the set value or one step each delay, FINISHED follows the
 * callback.
 */
public final class ProgressState {
    /**
     * States count from 1, so an int field left at 0 matches none of them.
     */
    public static final int STEPPING = 1;
    public static final int DRAINING = 2;
    public static final int FINISHED = 3;

    protected ProgressState() {
    }

}
