package com.my.ui.core.tool.miniui;

/** An image that keeps a list of drawables and can show any of them by index. It also holds an index and a data object */
public final class SelectableItem extends com.badlogic.gdx.scenes.scene2d.ui.f {

	private int index;
	private Object data;
	private com.badlogic.gdx.utils.a<com.badlogic.gdx.scenes.scene2d.utils.j> listeners = new com.badlogic.gdx.utils.a<com.badlogic.gdx.scenes.scene2d.utils.j>();

	public SelectableItem () {
	}

	public SelectableItem (com.badlogic.gdx.scenes.scene2d.utils.j skin) {
		super(skin);
	}

	/** Adds a drawable; the first one added is shown right away */
	public final void addListener (com.badlogic.gdx.scenes.scene2d.utils.j listener) {
		if (listeners == null) listeners = new com.badlogic.gdx.utils.a<com.badlogic.gdx.scenes.scene2d.utils.j>();
		listeners.a(listener);
		if (listeners.b == 1) a(listener);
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
		if (index < listeners.b) a(listeners.a(index));
	}
}
