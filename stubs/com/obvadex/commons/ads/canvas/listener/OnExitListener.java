// Stand-in for the ad/analytics SDK's com.obvadex.commons.ads.canvas.listener.OnExitListener
// (outside code, not available): told when the user has confirmed leaving the app.
package com.obvadex.commons.ads.canvas.listener;

public interface OnExitListener {
	public void onExitEvent();
}
