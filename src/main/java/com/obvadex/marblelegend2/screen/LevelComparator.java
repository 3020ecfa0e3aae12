/*
 * Orders level items by ascending index, so LevelScreen can sort its list into level-number order;
 * equal indices compare as 0.
 */
package com.obvadex.marblelegend2.screen;

import com.my.ui.core.tool.miniui.SelectableItem;
import java.util.Comparator;

final class LevelComparator implements Comparator {
	final LevelScreen levelScreen;

	LevelComparator(LevelScreen screen) {
		this.levelScreen = screen;
	}

	@Override
	public final int compare(Object object, Object other) {
		SelectableItem item1 = (SelectableItem) object;
		SelectableItem item2 = (SelectableItem) other;
		if (item1.getIndex() > item2.getIndex()) {
			return 1;
		}
		if (item1.getIndex() < item2.getIndex()) {
			return -1;
		}
		return 0;
	}
}
