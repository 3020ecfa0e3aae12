/*
 * Tween callback used before the return hop of each lotus lap in startAutoMove; it plays sound 22
 * only for event type 2.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.my.ui.core.tool.GameContext;

final class PlaySoundOnStepCallback implements TweenCallback {
    final FrogShooter frog;

    PlaySoundOnStepCallback(FrogShooter frog) {
        this.frog = frog;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        if (type == 2) {
            GameContext.sound.play(22);
        }
    }
}
