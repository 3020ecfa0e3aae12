/*
 * Ends the limited-mode swing from startAutoMove. On event type 8 it clears busy, so the frog may
 * shoot.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ResetBusyOnFinishCallback implements TweenCallback {
    final FrogShooter frog;

    ResetBusyOnFinishCallback(FrogShooter frog) {
        this.frog = frog;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        if (type == 8) {
            frog.busy = false;
        }
    }
}
