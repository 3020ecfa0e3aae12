/*
 * Holds one text value that can be written but not read here.
 */
package com.my.ui.core.tool.miniui;

public final class StringHolder {
	private String text;

	public final void setText (String value) {
		this.text = value;
	}
}
