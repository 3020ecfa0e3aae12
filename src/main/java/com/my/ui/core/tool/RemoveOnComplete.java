/*
 * Tween callback used by TweenGroup.moveTo. On COMPLETE it takes the PooledActor that is the
 * tween's target, runs its onComplete hook and marks it done, so TweenGroup.update can drop it.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

final class RemoveOnComplete implements TweenCallback {
    final TweenGroup group;

    RemoveOnComplete(TweenGroup group) {
        this.group = group;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        if (type == TweenCallback.COMPLETE) {
            final Tween tw = (Tween) source;
            PooledActor actor2 = (PooledActor) tw.getTarget();
            actor2.onComplete();
            actor2.markDone();
        }
    }

}
