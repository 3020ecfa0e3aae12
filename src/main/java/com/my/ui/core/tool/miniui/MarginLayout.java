package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.math.Rectangle;

/** A group of four images whose sizes and positions follow configurable margins */
public final class MarginLayout extends com.badlogic.gdx.scenes.scene2d.ui.Table {

	private com.badlogic.gdx.scenes.scene2d.ui.Image middle;
	private com.badlogic.gdx.scenes.scene2d.ui.Image top;
	private com.badlogic.gdx.scenes.scene2d.ui.Image left;
	private com.badlogic.gdx.scenes.scene2d.ui.Image right;
	private Rectangle margins = new Rectangle();

	public final void setLeftMargin (final float value) {
		margins.x = value;
		updateLayout();
	}

	public final void setTopMargin (final float value) {
		margins.y = value;
		updateLayout();
	}

	public final void setRightMargin (final float value) {
		margins.width = value;
		updateLayout();
	}

	public final void setBottomMargin (final float value) {
		margins.height = value;
		updateLayout();
	}

	/**
	 * The four images are created and added in this order: top, middle, left, right. The insertion
	 * order decides which is drawn on top.
	 */
	@Override
	public final void setBackground (com.badlogic.gdx.scenes.scene2d.utils.Drawable skin) {
		top = new com.badlogic.gdx.scenes.scene2d.ui.Image(skin);
		middle = new com.badlogic.gdx.scenes.scene2d.ui.Image(skin);
		left = new com.badlogic.gdx.scenes.scene2d.ui.Image(skin);
		right = new com.badlogic.gdx.scenes.scene2d.ui.Image(skin);
		top.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		middle.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		left.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		right.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
		addActor(top);
		addActor(middle);
		addActor(left);
		addActor(right);
	}

	/**
	 * Each margin setter calls this, so the four images must already exist. A setter called before
	 * setBackground(skin) fails on a null image.
	 */
	private void updateLayout () {
		// The top image's height is the top margin plus the bottom margin. For example, margins 10
		// and 5 give a height of 15.
		top.setY(margins.y + margins.height);
		// Sets the top image to the group's getHeight() minus its own height, which places it against the
		// far edge.
		top.setHeight(getHeight() - top.getY());
		top.setWidth(getWidth());

		middle.setHeight(margins.y);
		middle.setWidth(getWidth());

		left.setWidth(margins.x);
		left.setHeight(margins.height);
		left.setY(margins.y);

		right.setY(margins.y);
		right.setHeight(margins.height);
		// Sets the right image's width to the group's getWidth() minus its x set below, which places it against the
		// right edge.
		right.setWidth(getWidth() - (margins.x + margins.width));
		right.setX(margins.x + margins.width);
	}

}
