/*
 * Image button that also stores an index and an arbitrary data object; the index can be read back,
 * while data is only written here, and setToggled maps straight onto the checked state.
 */
package com.my.ui.core.tool.miniui;

public final class DataImage extends com.badlogic.gdx.scenes.scene2d.ui.ImageButton {

	private int index;
	private Object data;

	public DataImage (com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle drawable) {
		super(drawable);
	}

	public final int getIndex () {
		return index;
	}

	public final void setIndex (int index) {
		this.index = index;
	}

	public final void setData (Object data) {
		this.data = data;
	}

	/** Shows the checked look when toggled is true */
	public final void setToggled (boolean toggled) {
		setChecked(toggled);
	}
}
