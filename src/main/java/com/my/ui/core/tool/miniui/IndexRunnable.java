/*
 * Plays the sound whose id is the owning factory's index, skipped when that index is negative or
 * no sound system is set.
 */
package com.my.ui.core.tool.miniui;

import com.my.ui.core.tool.GameContext;

final class IndexRunnable implements Runnable {

	final IndexActionFactory factory;

	IndexRunnable (IndexActionFactory factory) {
		this.factory = factory;
	}

	@Override
	public final void run () {
		if (factory.index >= 0 && GameContext.sound != null) GameContext.sound.playSound(factory.index);
	}
}
