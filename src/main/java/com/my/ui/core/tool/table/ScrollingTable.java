/*
 * Lays out three image buttons in one bottom-aligned row, with an empty cell of the gap width
 * between each pair and the middle button padded up by the offset. It can also drive a
 * ProgressBar: each act call moves the bar to the table's stage-space origin and updates it. Each
 * draw call draws the bar before the table itself, so the bar sits beneath the buttons.
 */
package com.my.ui.core.tool.table;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.my.ui.core.tool.GameData;
import com.my.ui.core.tool.ProgressBar;

public final class ScrollingTable extends Table {
	protected ImageButton firstCell, secondCell, thirdCell;

	public final void setStar1(ImageButton firstCell) {
		this.firstCell = firstCell;
	}

	public final void setStar2(ImageButton secondCell) {
		this.secondCell = secondCell;
	}

	public final void setStar3(ImageButton thirdCell) {
		this.thirdCell = thirdCell;
	}

	private float offset = 0, speed = 0;

	private int counter = 0;
	private ProgressBar listener;

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		if (listener != null)
			listener.draw(batch);
		super.draw(batch, parentAlpha);
	}

	Vector2 position = new Vector2();

	@Override
	public final void act(float delta) {
		super.act(delta);
		if (listener != null) {
			// Resetting to 0,0 before localToStageCoordinates(position) yields the table origin in the converted
			// coordinates each frame, not an accumulated value.
			position.set(0, 0);
			localToStageCoordinates(position);
			listener.setLayout(position.x, position.y, 0, 0, 0, 0);
			listener.update(delta);
		}
	}

	/**
	 * The setters must run before this, because add reads the buttons, speed and offset when it is
	 * called; setter calls made later do not change the cells already added.
	 */
	public final void arrange(float width, float height) {
		setBounds(0, 0, width, height);
		add(firstCell).bottom();
		add().width(speed).bottom();
		add(secondCell).padBottom(offset).bottom();
		add().width(speed).bottom();
		add(thirdCell).bottom();
		if (GameData.uiDebug)
			debug();
	}

	public final void setGap(float speed) {
		this.speed = speed;
	}

	public final void setProgressBar(ProgressBar listener) {
		this.listener = listener;
	}

	public final void setOffset(Float offset) {
		this.offset = offset;
	}

}
