/*
 * Callback for a choice, reported either by name or by index.
 */
package com.obvadex.marblelegend2.screen;

public abstract interface ResultListener {
	public abstract void onSelectName(String name);

	public abstract void onSelectIndex(int index);
}
