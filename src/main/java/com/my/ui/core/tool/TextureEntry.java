/*
 * Holds the path GameAssetLoader recorded for one Texture or TextureEx index line.
 */
package com.my.ui.core.tool;

final class TextureEntry {
   final GameAssetLoader owner;
   public String texturePath;

   private TextureEntry(GameAssetLoader loader) {
      this.owner = loader;
   }

   TextureEntry(GameAssetLoader loader, byte marker) {
      this(loader);
   }
}
