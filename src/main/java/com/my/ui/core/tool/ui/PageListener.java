/*
 * Receives the page index PagedScrollPane reports after a scroll settles.
 */
package com.my.ui.core.tool.ui;

public interface PageListener {
	void onPageChanged(int page);
}
