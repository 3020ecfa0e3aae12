package com.my.ui.core.level;

import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.ui.ab;
import com.badlogic.gdx.scenes.scene2d.utils.i;

/**
 * Scrolls the level table by the drag delta, clamped so its y stays between 0 and j() - 6774.
 */
final class TableDragListener extends i {
	final MapLevelPointTool tool;

	TableDragListener(MapLevelPointTool tool) {
		this.tool = tool;
	}


	@Override
	public void b(f event, float x, float y, int pointer) {
		ab table = this.tool.levelTable;
		float distance = b();
		table.b(table.h() - distance);
		// Clamp order matters: if j() - 6774 is above 0, the second clamp wins.
		if (table.h() > 0) table.b(0);
		if (table.h() < table.j() - 6774) {
			table.b(table.j() - 6774);
		}
		super.b(event, x, y, pointer);
	}
}
