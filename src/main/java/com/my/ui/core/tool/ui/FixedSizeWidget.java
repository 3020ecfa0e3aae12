/*
 * Widget with a fixed 110 by 110 preferred size; on each draw it copies source's value into the
 * ScoreDisplay when source is not null, then moves the display to the widget's position and draws
 * it.
 */
package com.my.ui.core.tool.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.my.ui.core.tool.ScoreDisplay;
import com.my.ui.core.tool.ScoreValue;

public final class FixedSizeWidget extends Widget {
	private ScoreValue source;
	private ScoreDisplay renderer;
	public FixedSizeWidget(ScoreDisplay renderer){
		this.renderer = renderer;
	}
	@Override
	public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(source!=null)renderer.setValueInstant(source.getValue());
		renderer.setPosition(getX(),getY());
		renderer.draw(batch);
	}

	@Override
	public final float getPrefWidth() {
		return 110;
	}

	@Override
	public final float getPrefHeight() {
		return 110;
	}

}
