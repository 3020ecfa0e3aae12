/*
 * Timeline callback that ends the PooledActor stored as the timeline's user data, so a timeline
 * must carry its actor there before TweenGroup.play registers this.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;

final class RecycleOnComplete implements TweenCallback {
    final TweenGroup group;

    RecycleOnComplete(TweenGroup group) {
        this.group = group;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        PooledActor actor2 = (PooledActor) ((Timeline)source).getUserData();
        actor2.onComplete();
        actor2.markDone();
    }

}
