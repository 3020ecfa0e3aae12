package com.my.ui.core.tool.miniui;

/**
 * Holds the states of a MiniUiLayout as its show, hide, pause and resume set them. Clicks on the
 * layout's actors are ignored while it is LOCKED or DISABLED.
 */
public final class TouchMode {
	/**
	 * The values run from 0 to 5. SHOWN is 0, the value of an int field that was never set.
	 */
	public static final int SHOWN = 0;
	public static final int HIDDEN = 1;
	public static final int PAUSED = 2;
	public static final int RESUMED = 3;
	public static final int LOCKED = 4;
	public static final int DISABLED = 5;

	private TouchMode () {
	}
}
