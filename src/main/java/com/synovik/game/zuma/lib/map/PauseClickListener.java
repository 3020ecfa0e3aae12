/*
 * Calls pause() on the owning map's Screen when the clicked sprite is named "pause"; clicks on any
 * other sprite are ignored.
 */
package com.synovik.game.zuma.lib.map;

import com.my.ui.core.tool.SpriteClickListener;
import com.my.ui.core.tool.UiSprite;

final class PauseClickListener
  implements SpriteClickListener
{
  final GameMap owner;

  PauseClickListener(GameMap gameMap) {
    this.owner = gameMap;
  }

  @Override
  public final void clickedJsonSprite(UiSprite sprite) {
    if (sprite.getName().equals("pause"))
      this.owner.game.pause();
  }
}
