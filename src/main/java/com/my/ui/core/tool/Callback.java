/*
 * Declares onResult, through which a caller is handed a ScreenLoader.
 */
package com.my.ui.core.tool;

public interface Callback {
    void onResult(ScreenLoader screenLoader);
}
