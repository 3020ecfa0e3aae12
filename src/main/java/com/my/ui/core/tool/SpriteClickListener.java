/*
 * Callback that receives the UiSprite a click landed on.
 */
package com.my.ui.core.tool;

public interface SpriteClickListener {
	void clickedJsonSprite(UiSprite sprite);
}
