/*
 * Ends a lotus jump started by aimAt. On event type 8 it clears the frog's busy flag, so shootAt
 * works again.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ResetBusyOnCompleteCallback implements TweenCallback {
    final FrogShooter frog;

    ResetBusyOnCompleteCallback(FrogShooter frog) {
        this.frog = frog;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        if (type == 8) {
            frog.busy = false;
        }
    }
}
