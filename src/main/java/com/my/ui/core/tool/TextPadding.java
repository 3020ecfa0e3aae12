/*
 * Mutable holder pairing a string with four integer edge values; each field is read and written
 * only through its own getter and setter, with no checks, so negative numbers or a null text are
 * stored exactly as given.
 */
package com.my.ui.core.tool;

/** Holds a text together with left, top, right and bottom integer values. **/
public final class TextPadding {

	private String text;
	private int left;
	private int top;
	private int right;
	private int bottom;

	public final String getText () {
		return text;
	}

	public final void setText (String text) {
		this.text = text;
	}

	public final int getLeft () {
		return left;
	}

	public final void setLeft (int left) {
		this.left = left;
	}

	public final int getTop () {
		return top;
	}

	public final void setTop (int top) {
		this.top = top;
	}

	public final int getRight () {
		return right;
	}

	public final void setRight (int right) {
		this.right = right;
	}

	public final int getBottom () {
		return bottom;
	}

	public final void setBottom (int bottom) {
		this.bottom = bottom;
	}

}
