/*
 * Declares a single no-argument callback, onComplete, for implementers to run.
 */
package com.my.ui.core.tool;

public interface CompleteCallback {
	public void onComplete();
}
