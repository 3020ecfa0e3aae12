/*
 * Ends the recoil after a shot. On event type 8 it puts frogSprite back in place of frog1Sprite
 * and recomputes the placement.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ResetToFrogOnEventCallback implements TweenCallback {
    final FrogShooter frog;

    ResetToFrogOnEventCallback(FrogShooter frog) {
        this.frog = frog;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        if (type == 8) {
            frog.activeSprite = frog.frogSprite;
            frog.refreshTransform(false);
        }
    }
}
