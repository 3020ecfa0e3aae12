/*
 * Callback with one int; TweenGroup sends a finished actor's index.
 */
package com.my.ui.core.tool;

public interface IntListener {
    public void onValue(int val);
}
