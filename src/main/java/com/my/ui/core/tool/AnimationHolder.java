/*
 * Global static slots for the animation manager and library; ScreenLoader disposes and clears the
 * library on every reload.
 */
package com.my.ui.core.tool;

import com.my.ui.core.tool.animation.AnimationLibrary;
import com.my.ui.core.tool.animation.AnimationManager;

public final class AnimationHolder {
    public static AnimationManager animationManager = null;
    public static AnimationLibrary animationPool = null;
}
