/*
 * Completion hook that points the step's callback at the step, then runs it.
 */
package com.my.ui.core.tool.miniui;

final class StepRunnable extends RunnableCallback {

	final ActionStep step;

	StepRunnable (ActionStep step) {
		this.step = step;
	}

	@Override
	public final void run () {
		step.callback.target = step;
		step.callback.run();
	}
}
