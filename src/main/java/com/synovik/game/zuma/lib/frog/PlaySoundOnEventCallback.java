/*
 * Tween callback used in the lotus tour of startAutoMove. It plays sound 22 through GameContext
 * only for event type 2 and ignores all others.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.my.ui.core.tool.GameContext;

final class PlaySoundOnEventCallback implements TweenCallback {
    final FrogShooter frog;

    PlaySoundOnEventCallback(FrogShooter frog) {
        this.frog = frog;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        if (type == 2) {
            GameContext.sound.play(22);
        }
    }
}
