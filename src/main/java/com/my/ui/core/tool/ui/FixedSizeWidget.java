package com.my.ui.core.tool.ui;

import com.badlogic.gdx.scenes.scene2d.ui.ar;
import com.my.ui.core.tool.ScoreDisplay;
import com.my.ui.core.tool.ScoreValue;

/**
 * Draws the score display at the widget position each frame, refreshing its value from source when
 * set.
 */
public final class FixedSizeWidget extends ar {
	private ScoreValue source;
	private ScoreDisplay renderer;
	public FixedSizeWidget(ScoreDisplay renderer){
		this.renderer = renderer;
	}
	@Override
	public final void a(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		super.a(batch, parentAlpha);
		if(source!=null)renderer.setValueInstant(source.getValue());
		renderer.a(h(),i());
		renderer.a(batch);
	}

	@Override
	public final float H() {
		return 110;
	}

	@Override
	public final float I() {
		return 110;
	}

}
