/*
 * Keeps the mode screen's title in step with the scroll pane by selecting the title frame for the
 * page just shown.
 */
package com.obvadex.marblelegend2.screen;

import com.my.ui.core.tool.ui.PageListener;

final class ModePageListener implements PageListener {
	final ModeScreen modeScreen;

	ModePageListener(ModeScreen screen) {
		this.modeScreen = screen;
	}

	@Override
	public final void onPageChanged(int p) {
		modeScreen.title.select(p);

	}
}
