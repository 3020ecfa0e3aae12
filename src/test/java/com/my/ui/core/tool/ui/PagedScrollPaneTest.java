package com.my.ui.core.tool.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.my.ui.core.tool.HeadlessGdx;

public class PagedScrollPaneTest {
	/** Mode select's pages (5 pages 400 high): a swipe snaps to the next page in its direction and reports it, ends included. */
	@Test
	public void swipeSnapsOnePageAndReportsIt() {
		HeadlessGdx.start();
		final List<Integer> pages = new ArrayList<Integer>();
		PagedScrollPane pane = new PagedScrollPane(new PageListener() {
			@Override
			public void onPageChanged(int page) {
				pages.add(page);
			}
		});
		pane.setPageSize(400);
		for (int i = 0; i < 5; i++) {
			pane.addPage(new Table());
		}
		// The pane is as high as a page, so page n rests at scrollY n * 400 and the last of the
		// five at 1600.
		pane.setSize(480, 400);
		pane.validate();
		// Smooth scrolling off, so after a swipe scrollY sits exactly on a page boundary and the
		// asserts can use a delta of 0.
		pane.setSmoothScrolling(false);

		// A negative y velocity moves towards later pages: from page 0, -300 lands on page 1 at
		// 400.
		swipe(pane, -300);
		assertEquals(400f, pane.getScrollY(), 0);
		swipe(pane, -300);
		assertEquals(800f, pane.getScrollY(), 0);
		swipe(pane, 200);
		assertEquals(400f, pane.getScrollY(), 0);
		// Both ends are the first and the last page, and a swipe from an end moves one page.
		swipe(pane, -10000);
		assertEquals(1600f, pane.getScrollY(), 0);
		swipe(pane, 300);
		assertEquals(1200f, pane.getScrollY(), 0);
		swipe(pane, 10000);
		assertEquals(0f, pane.getScrollY(), 0);
		swipe(pane, -300);
		assertEquals(400f, pane.getScrollY(), 0);
		assertEquals("[1, 2, 1, 4, 3, 0, 1]", pages.toString());
	}

	private static void swipe(PagedScrollPane pane, float velocityY) {
		pane.fling(0.5f, 0, velocityY);
		// Sixty frames of 1/60 s is one second, longer than the 0.5 s fling, so the snap has
		// settled.
		for (int frame = 0; frame < 60; frame++) {
			pane.act(1 / 60f);
		}
	}
}
