package com.my.ui.core.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

/**
 * Scrolls the level table by the drag delta, clamped so its x stays between 0 and getWidth() - 6774.
 */
final class TableDragListener extends DragListener {
	final MapLevelPointTool tool;

	TableDragListener(MapLevelPointTool tool) {
		this.tool = tool;
	}


	@Override
	public void drag(InputEvent event, float x, float y, int pointer) {
		Table table = this.tool.levelTable;
		float distance = getDeltaX();
		table.setX(table.getX() - distance);
		// Clamp order matters: if getWidth() - 6774 is above 0, the second clamp wins.
		if (table.getX() > 0) table.setX(0);
		if (table.getX() < table.getWidth() - 6774) {
			table.setX(table.getWidth() - 6774);
		}
		super.drag(event, x, y, pointer);
	}
}
