package com.my.ui.core.tool.miniui;

/** An image that keeps a list of drawables and can show any of them by index. It also holds an index and a data object */
public final class SelectableItem extends com.badlogic.gdx.scenes.scene2d.ui.Image {

	private int index;
	private Object data;
	private com.badlogic.gdx.utils.Array<com.badlogic.gdx.scenes.scene2d.utils.Drawable> states = new com.badlogic.gdx.utils.Array<com.badlogic.gdx.scenes.scene2d.utils.Drawable>();

	public SelectableItem () {
	}

	public SelectableItem (com.badlogic.gdx.scenes.scene2d.utils.Drawable skin) {
		super(skin);
	}

	/** Adds a drawable; the first one added is shown right away */
	public final void addState (com.badlogic.gdx.scenes.scene2d.utils.Drawable state) {
		if (states == null) states = new com.badlogic.gdx.utils.Array<com.badlogic.gdx.scenes.scene2d.utils.Drawable>();
		states.add(state);
		if (states.size == 1) setDrawable(state);
	}

	public final int getIndex () {
		return index;
	}

	public final void setIndex (int index) {
		this.index = index;
	}

	public final Object getData () {
		return data;
	}

	public final void setData (Object data) {
		this.data = data;
	}

	/**
	 * An index at or beyond the list size is ignored, but a negative index throws.
	 */
	public final void select (int index) {
		if (index < states.size) setDrawable(states.get(index));
	}
}
