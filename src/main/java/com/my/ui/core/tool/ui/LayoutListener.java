/*
 * Callbacks for the init, show, hide, pause and resume stages of a MiniUiLayout, each given that
 * layout.
 */
package com.my.ui.core.tool.ui;

import com.my.ui.core.tool.miniui.MiniUiLayout;

public interface LayoutListener {
	void onInit(MiniUiLayout layout);

	void onShow(MiniUiLayout layout);

	void onHide(MiniUiLayout layout);

	void onPause(MiniUiLayout layout);

	void onResume(MiniUiLayout layout);

}
