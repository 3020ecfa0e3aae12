/*
 * A Runnable whose run does nothing, carrying a public ActionStep target.
 */
package com.my.ui.core.tool.miniui;

public class RunnableCallback implements Runnable {
	public ActionStep target;

	@Override
	public void run() {
	}
}
