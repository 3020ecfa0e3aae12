package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.math.ap;

/** A group of four images whose sizes and positions follow configurable margins */
public final class MarginLayout extends com.badlogic.gdx.scenes.scene2d.ui.ab {

	private com.badlogic.gdx.scenes.scene2d.ui.f middle;
	private com.badlogic.gdx.scenes.scene2d.ui.f top;
	private com.badlogic.gdx.scenes.scene2d.ui.f left;
	private com.badlogic.gdx.scenes.scene2d.ui.f right;
	private ap margins = new ap();

	public final void setLeftMargin (final float value) {
		margins.c = value;
		updateLayout();
	}

	public final void setTopMargin (final float value) {
		margins.d = value;
		updateLayout();
	}

	public final void setRightMargin (final float value) {
		margins.e = value;
		updateLayout();
	}

	public final void setBottomMargin (final float value) {
		margins.f = value;
		updateLayout();
	}

	/**
	 * The four images are created and added in this order: top, middle, left, right. The insertion
	 * order decides which is drawn on top.
	 */
	@Override
	public final void a (com.badlogic.gdx.scenes.scene2d.utils.j skin) {
		top = new com.badlogic.gdx.scenes.scene2d.ui.f(skin);
		middle = new com.badlogic.gdx.scenes.scene2d.ui.f(skin);
		left = new com.badlogic.gdx.scenes.scene2d.ui.f(skin);
		right = new com.badlogic.gdx.scenes.scene2d.ui.f(skin);
		top.a(com.badlogic.gdx.scenes.scene2d.l.a);
		middle.a(com.badlogic.gdx.scenes.scene2d.l.a);
		left.a(com.badlogic.gdx.scenes.scene2d.l.a);
		right.a(com.badlogic.gdx.scenes.scene2d.l.a);
		b(top);
		b(middle);
		b(left);
		b(right);
	}

	/**
	 * Each margin setter calls this, so the four images must already exist. A setter called before
	 * a(skin) fails on a null image.
	 */
	private void updateLayout () {
		// The top image's height is the top margin plus the bottom margin. For example, margins 10
		// and 5 give a height of 15.
		top.c(margins.d + margins.f);
		// Sets the top image to the group's k() minus its own height, which places it against the
		// far edge.
		top.e(k() - top.i());
		top.d(j());

		middle.e(margins.d);
		middle.d(j());

		left.d(margins.c);
		left.e(margins.f);
		left.c(margins.d);

		right.c(margins.d);
		right.e(margins.f);
		// Sets the right image to the group's j() minus its own width, which places it against the
		// right edge.
		right.d(j() - right.i());
		right.b(margins.c + margins.e);
	}

}
