package com.my.ui.core.tool.table;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.g;
import com.my.ui.core.tool.GameData;
import com.my.ui.core.tool.ProgressBar;

public final class ScrollingTable extends Table {
	protected g firstCell, secondCell, thirdCell;

	public final void setFirstCell(g firstCell) {
		this.firstCell = firstCell;
	}

	public final void setSecondCell(g secondCell) {
		this.secondCell = secondCell;
	}

	public final void setThirdCell(g thirdCell) {
		this.thirdCell = thirdCell;
	}

	private float offset = 0, speed = 0;

	private int counter = 0;
	private ProgressBar listener;

	@Override
	public final void a(Batch batch, float parentAlpha) {
		if (listener != null)
			listener.a(batch);
		super.a(batch, parentAlpha);
	}

	Vector2 position = new Vector2();

	@Override
	public final void a(float delta) {
		super.a(delta);
		if (listener != null) {
			// Resetting to 0,0 before b(position) yields the table origin in the converted
			// coordinates each frame, not an accumulated value.
			position.a(0, 0);
			b(position);
			listener.a(position.d, position.e, 0, 0, 0, 0);
			listener.a(delta);
		}
	}

	/**
	 * Stacks three cells with a speed-sized gap between each; the middle cell also gets the
	 * offset.
	 */
	public final void layout(float width, float height) {
		a(0, 0, width, height);
		d(firstCell).c();
		O().a(speed).c();
		d(secondCell).c(offset).c();
		O().a(speed).c();
		d(thirdCell).c();
		if (GameData.isHd)
			V();
	}

	public final void setSpeed(float speed) {
		this.speed = speed;
	}

	public final void setListener(ProgressBar listener) {
		this.listener = listener;
	}

	public final void setOffset(Float offset) {
		this.offset = offset;
	}

}
