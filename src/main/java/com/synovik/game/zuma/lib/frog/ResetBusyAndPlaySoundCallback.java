/*
 * Callback on the whole lotus-tour timeline: event type 8 clears the frog's busy flag so shooting
 * resumes, and event type 32 plays sound 22.
 */
package com.synovik.game.zuma.lib.frog;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.my.ui.core.tool.GameContext;

final class ResetBusyAndPlaySoundCallback implements TweenCallback {
    final FrogShooter frog;
    
    ResetBusyAndPlaySoundCallback(FrogShooter frog) {
        this.frog = frog;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        if (type == 8) {
            frog.busy = false;
        }

        if (type == 32) {
            GameContext.sound.play(22);
        }
    }
}
