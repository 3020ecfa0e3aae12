package com.my.ui.core.tool.miniui;

/** Holds an index, a text and an actor */
public final class ActionRecord {

	private int index;
	private com.badlogic.gdx.scenes.scene2d.Actor actor;
	private String text;

	/**
	 * Only stores the three values; the class has no getters.
	 */
	public ActionRecord (int index, String text, com.badlogic.gdx.scenes.scene2d.Actor actor) {
		this.index = index;
		this.actor = actor;
		this.text = text;
	}
}
