/*
 * Places level-point markers on the editor's level table: a click made while A is held creates a
 * marker, stores it in the tool's point list and centres it on the click point.
 */
package com.my.ui.core.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.my.ui.core.tool.miniui.SelectableItem;

final class AddPointClickListener extends ClickListener {
	final MapLevelPointTool tool;

	AddPointClickListener(MapLevelPointTool tool) {
		this.tool= tool;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// key 29 held while clicking adds a new level point
		if (Gdx.input.isKeyPressed(Input.Keys.A)) {
			SelectableItem item = new SelectableItem(((MapLevelPointTool)this.tool).assetManager.getDrawable("menu/m11"));
			this.tool.points.add(item);
			item.setPosition(x, y, Align.center);
			this.tool.levelTable.addActor(item);
			// Making the new marker last lets the arrow keys nudge it at once.
			this.tool.last = item;
		}
	}
}
