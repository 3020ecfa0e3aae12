/*
 * Integer mode constants; SpriteText draws only when set to DEFAULT.
 */
package com.my.ui.core.tool;

public final class Mode {
    public static final int DEFAULT = 1;

    private static final int[] VALUES = new int[] { DEFAULT };

    protected Mode() {
    }

}
