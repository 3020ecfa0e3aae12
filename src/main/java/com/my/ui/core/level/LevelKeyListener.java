package com.my.ui.core.level;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.my.ui.core.tool.miniui.SelectableItem;

final class LevelKeyListener extends InputAdapter {
	final MapLevelPointTool tool;

	LevelKeyListener(MapLevelPointTool tool) {
		super();
		this.tool= tool;
	}

	@Override
	public final boolean keyDown(int keycode) {
		// Each key is tested on its own, and the arrows do nothing until a marker has been placed.
		if ((keycode == Input.Keys.LEFT) && (this.tool.last != null)) {
			SelectableItem item = this.tool.last;
			item.setX(item.getX() - 1.0F);
		}if ((keycode == Input.Keys.RIGHT) && (this.tool.last != null)) {
			SelectableItem item = this.tool.last;
			item.setX(item.getX() + 1.0F);
		}if ((keycode == Input.Keys.UP) && (this.tool.last != null)) {
			SelectableItem item = this.tool.last;
			item.setY(item.getY() + 1.0F);
		}if ((keycode == Input.Keys.DOWN) && (this.tool.last != null)) {
			SelectableItem item = this.tool.last;
			item.setY(item.getY() - 1.0F);
		}if (keycode == Input.Keys.I) {
			System.err.println("");
			System.err.println("+++++++++++++++");
			System.err.println("<array name=\"levelPoit\">");
			// Points print in placement order with x before y, so the entries alternate x and y.
			for (SelectableItem p : this.tool.points) {
				System.err.println("<entry>" + (int)p.getX() + "</entry>");
				System.err.println("<entry>" + (int)p.getY() + "</entry>");
			}
			System.err.println("</array>");
		}
		// Passes the key on to the adapter, which reports it as unhandled.
		return super.keyDown(keycode);
	}
}
