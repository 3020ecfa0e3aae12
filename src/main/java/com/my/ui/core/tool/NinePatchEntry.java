/*
 * Holds one NinePatch index line for GameAssetLoader: the atlas and region names plus the four
 * border widths, which getNinePatch applies later.
 */
package com.my.ui.core.tool;

final class NinePatchEntry {
   final GameAssetLoader owner;
   public String atlasName;
   public String regionName;
   public int left;
   public int right;
   public int top;
   public int bottom;

   private NinePatchEntry(GameAssetLoader loader) {
      this.owner = loader;
   }

   NinePatchEntry(GameAssetLoader loader, byte marker) {
      this(loader);
   }
}
