package com.my.ui.core.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.ar;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.utils.g;
import com.my.ui.core.tool.miniui.SelectableItem;

/**
 * Adds a point item where the table is clicked while key 29 is held; the new item becomes the one
 * moved by the arrow keys.
 */
final class AddPointClickListener extends g {
	final MapLevelPointTool tool;

	AddPointClickListener(MapLevelPointTool tool) {
		this.tool= tool;
	}

	@Override
	public final void a(f event, float x, float y) {
		super.a(event, x, y);
		// key 29 held while clicking adds a new level point
		if (Gdx.d.b(29)) {
			ar position = new ar();
			position.d = x;
			position.e = y;
			SelectableItem item = new SelectableItem(((MapLevelPointTool)this.tool).assetManager.getDrawable("menu/m11"));
			this.tool.points.a(item);
			// Align value 1 places the item by its center on the click point.
			item.setPosition(x, y, 1);
			this.tool.levelTable.b(item);
			this.tool.last = item;
		}
	}
}
