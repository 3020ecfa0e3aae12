/*
 * Holds one animation parsed by GameAssetLoader: its frame sprites in play order and the per-frame
 * duration, which starts at zero.
 */
package com.my.ui.core.tool;

final class AnimationEntry {
    final GameAssetLoader owner;
    com.badlogic.gdx.graphics.g2d.Sprite[] frames;
    float frameDuration;

    private AnimationEntry(GameAssetLoader loader) {
        this.owner = loader;
        this.frameDuration = 0.0F;
    }

   AnimationEntry(GameAssetLoader loader, byte marker) {
        this(loader);
    }
}
