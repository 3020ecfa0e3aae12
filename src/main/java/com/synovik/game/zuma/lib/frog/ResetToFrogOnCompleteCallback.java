/*
 * Ends a ball swap from onTap. On any event it receives, it puts frogSprite back and refreshes the
 * frog's placement.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ResetToFrogOnCompleteCallback implements TweenCallback {
    final FrogShooter frog;

    ResetToFrogOnCompleteCallback(FrogShooter frog) {
        this.frog = frog;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        frog.activeSprite = frog.frogSprite;
        frog.refreshTransform(false);
    }

}
