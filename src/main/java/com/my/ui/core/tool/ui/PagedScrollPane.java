package com.my.ui.core.tool.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class PagedScrollPane extends ScrollPane {
	private PageListener listener;
	private boolean horizontal = false;
	/**
	 * Width or height of one page in the scroll direction; 480 until changed.
	 */
	private float pageSize = 480.0F;
	public Table content;
	private boolean snapping = true;
	private com.badlogic.gdx.utils.Array<Table> items = new com.badlogic.gdx.utils.Array<Table>();

	public PagedScrollPane(PageListener listener) {
		this.listener = listener;
		content = new Table();
		super.d(content);
		T();
	}

	public final void setPageSize(float pageSize) {
		this.pageSize = pageSize;
	}

	public final void addPage(Table con) {
		if (horizontal) {
			// Horizontal pages go side by side in one row; vertical pages each start a new row.
			con.T().R();
			content.d(con).a(pageSize);
		} else {
			content.P();
			content.d(con).b(pageSize);
		}
		items.a(con);
	}

	private boolean scrolling = false;
	float lastScroll = 0;
	int pageIndex = 0;

	@Override
	public final void a(float delta) {
		super.a(delta);
		// Snaps only once, on the first frame after dragging, flinging and panning have all
		// stopped.
		if (scrolling && !R() && !Q() && !S()) {
			scrolling = false;
			if (horizontal) {
				float cur = M();
				float max = O();
				// At either end no snap happens, and pageIndex is left as it was.
				if (cur >= max || cur <= 0)
					return;
				com.badlogic.gdx.utils.Array<com.badlogic.gdx.scenes.scene2d.Actor> children = content.A();
				if (children.b > 0) {
					for (int i = children.b - 1; i >= 0; --i) {
						com.badlogic.gdx.scenes.scene2d.Actor slide = children.a(i);
						if (cur < slide.h() + (slide.j() * 0.2)) {
							break;
						}
					}
					// a drag of at least 10 units moves one page in its direction
					if (Math.abs(cur - lastScroll) >= 10)
						if (cur > lastScroll) {
							++pageIndex;

						} else {
							--pageIndex;
						}
					lastScroll = cur;
					// pageIndex itself is not clamped, only the scroll target; example: page 3 at
					// size 480 aims at 1440, clamped to max.
					i(MathUtils.a(pageIndex * pageSize, 0, max));
					// Re-read after the move so the next drag is measured from where the pane
					// actually is.
					lastScroll = M();
					if (listener != null)
						listener.onPageChanged(pageIndex);
					return;
				}
			} else {
				k();
				float cur = N();
				float max = P();
				if (cur >= max || cur <= 0)
					return;
				com.badlogic.gdx.utils.Array<com.badlogic.gdx.scenes.scene2d.Actor> children = content.A();
				if (children.b > 0) {
					for (int i = children.b - 1; i >= 0; --i) {
						com.badlogic.gdx.scenes.scene2d.Actor slide = children.a(i);
						if (cur < slide.i() + (slide.k() * 0.2)) {
							break;
						}
					}
					if (Math.abs(cur - lastScroll) >= 10)
						if (cur > lastScroll) {
							++pageIndex;

						} else {
							--pageIndex;
						}
					lastScroll = cur;
					j(MathUtils.a(pageIndex * pageSize, 0, max));
					lastScroll = N();
					if (listener != null)
						listener.onPageChanged(pageIndex);
					return;
				}
			}
		} else if (R() || Q() || S()) {
			scrolling = true;
		}
	}

	@Override
	public final void d(com.badlogic.gdx.scenes.scene2d.Actor actor) {
	}

	@Override
	public final void d(float delta) {
		super.d(delta);
		if (content != null) {
			for (com.badlogic.gdx.scenes.scene2d.ui.e child : content.Q()) {
				child.a(delta);
			}
			content.d_();
		}
	}
}
