/*
 * A ScrollPane over one content table whose pages sit side by side when horizontal is true and are
 * stacked otherwise, each sized to pageSize. act notes when a pan, drag or fling starts, and on
 * the first frame after all three stop it snaps. At either end it reports the first or last page;
 * otherwise it steps pageIndex toward the drag, scrolls to pageIndex times pageSize and then tells
 * the listener.
 */
package com.my.ui.core.tool.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class PagedScrollPane extends ScrollPane {
	private PageListener listener;
	private boolean horizontal = false;
	private float pageSize = 480.0F;
	public Table content;
	private boolean snapping = true;
	private com.badlogic.gdx.utils.Array<Table> items = new com.badlogic.gdx.utils.Array<Table>();

	public PagedScrollPane(PageListener listener) {
		// super(null) leaves the pane empty, so content is attached through super.setActor,
		// because this class's own setActor does nothing.
		super(null);
		this.listener = listener;
		content = new Table();
		super.setActor(content);
		updateVisualScroll();
	}

	public final void setPageSize(float pageSize) {
		this.pageSize = pageSize;
	}

	public final void addPage(Table con) {
		if (horizontal) {
			con.top().defaults();
			content.add(con).width(pageSize);
		} else {
			content.row();
			content.add(con).height(pageSize);
		}
		items.add(con);
	}

	private boolean scrolling = false;
	float lastScroll = 0;
	int pageIndex = 0;

	@Override
	public final void act(float delta) {
		super.act(delta);
		// The else branch sets scrolling while the pane moves, so this snap runs once per gesture,
		// on the first frame with no motion.
		if (scrolling && !isPanning() && !isDragging() && !isFlinging()) {
			scrolling = false;
			if (horizontal) {
				float cur = getScrollX();
				float max = getMaxX();
				// At either end no snap happens.
				if (cur >= max || cur <= 0) {
					reachEnd(cur);
					return;
				}
				com.badlogic.gdx.utils.Array<com.badlogic.gdx.scenes.scene2d.Actor> children = content.getChildren();
				if (children.size > 0) {
					for (int i = children.size - 1; i >= 0; --i) {
						com.badlogic.gdx.scenes.scene2d.Actor slide = children.get(i);
						if (cur < slide.getX() + (slide.getWidth() * 0.2)) {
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
					// Example: a pageSize of 480 and a pageIndex of 2 give 960, which is clamped
					// to max so the last page stops at the end of the content.
					setScrollX(MathUtils.clamp(pageIndex * pageSize, 0, max));
					// lastScroll takes the clamped position, so the next gesture is measured from
					// where the pane actually landed.
					lastScroll = getScrollX();
					if (listener != null)
						listener.onPageChanged(pageIndex);
					return;
				}
			} else {
				float cur = getScrollY();
				float max = getMaxY();
				if (cur >= max || cur <= 0) {
					reachEnd(cur);
					return;
				}
				com.badlogic.gdx.utils.Array<com.badlogic.gdx.scenes.scene2d.Actor> children = content.getChildren();
				if (children.size > 0) {
					for (int i = children.size - 1; i >= 0; --i) {
						com.badlogic.gdx.scenes.scene2d.Actor slide = children.get(i);
						if (cur < slide.getY() + (slide.getHeight() * 0.2)) {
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
					setScrollY(MathUtils.clamp(pageIndex * pageSize, 0, max));
					lastScroll = getScrollY();
					if (listener != null)
						listener.onPageChanged(pageIndex);
					return;
				}
			}
		} else if (isPanning() || isDragging() || isFlinging()) {
			scrolling = true;
		}
	}

	/** At an end the page is the first or the last one, and the listener hears of it. */
	private void reachEnd(float cur) {
		pageIndex = cur <= 0 ? 0 : items.size - 1;
		lastScroll = cur;
		if (listener != null)
			listener.onPageChanged(pageIndex);
	}

	@Override
	public final void setActor(com.badlogic.gdx.scenes.scene2d.Actor actor) {
	}

	@Override
	public final void setWidth(float width) {
		super.setWidth(width);
		if (content != null) {
			for (com.badlogic.gdx.scenes.scene2d.ui.Cell cell : content.getCells()) {
				cell.width(width);
			}
			content.invalidate();
		}
	}
}
