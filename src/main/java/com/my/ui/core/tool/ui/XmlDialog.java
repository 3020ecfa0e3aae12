/*
 * A LayoutListener base with empty callbacks that keeps the StageScreen given at construction;
 * subclasses override only the events they need, and an instance can be passed as the listener to
 * setXmlView.
 */
package com.my.ui.core.tool.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.my.ui.core.tool.miniui.MiniUiLayout;

public class XmlDialog implements LayoutListener {
	protected StageScreen parentScreen;

	public XmlDialog(StageScreen parentScreen) {
		this.parentScreen = parentScreen;
	}
	@Override
	public void onInit(MiniUiLayout layout) {
	}

	@Override
	public void onShow(MiniUiLayout layout) {
	}

	@Override
	public void onHide(MiniUiLayout layout) {
	}

	@Override
	public void onPause(MiniUiLayout layout) {
	}

	@Override
	public void onResume(MiniUiLayout layout) {
	}

	public void onAutoClose(InputEvent ev) {
	}
}
