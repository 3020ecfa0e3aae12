/*
 * Records one BitmapFontEx index line: the font file path and an "atlas/region" image path.
 */
package com.my.ui.core.tool;

final class BitmapFontEntry {
   final GameAssetLoader owner;
   public String fontFile;
   public String imagePath;

   private BitmapFontEntry(GameAssetLoader loader) {
      this.owner = loader;
   }

   BitmapFontEntry(GameAssetLoader loader, byte marker) {
      this(loader);
   }
}
