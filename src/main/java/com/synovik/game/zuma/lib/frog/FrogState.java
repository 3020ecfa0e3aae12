package com.synovik.game.zuma.lib.frog;

/**
 * States of the frog shooter: NORMAL fires plain balls, COMBO a run of breaker arrows held further
 * out, LIGHTNING the beam, CHARGED a loaded bomb; RETRACTED pulls the held ball in close.
 */
public final class FrogState {
    /**
     * Values 0 to 4. BallType.COMBO (129) and BallType.CHARGED (128) are ball types, not these.
     */
    public static final int NORMAL = 0;
    public static final int COMBO = 1;
    public static final int LIGHTNING = 2;
    public static final int CHARGED = 3;
    public static final int RETRACTED = 4;
}
