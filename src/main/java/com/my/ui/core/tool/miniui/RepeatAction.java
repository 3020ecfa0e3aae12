/*
 * Wraps the sequence built by the parent createAction in Actions.repeat; count stays -1 until
 * setTimes changes it.
 */
package com.my.ui.core.tool.miniui;

public final class RepeatAction extends SequenceAction{
	private int count=-1;

	@Override
	public final com.badlogic.gdx.scenes.scene2d.Action createAction(com.badlogic.gdx.scenes.scene2d.ui.Table actor, Object source, ActionParams params) {
		return com.my.ui.core.tool.miniui.Actions.repeat(count, super.createAction(actor, source, params));
	}

	public final void setTimes(int count) {
		this.count = count;
	}
}
