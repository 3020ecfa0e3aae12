package com.my.ui.core.tool.miniui;

public final class StyledLabel extends com.badlogic.gdx.scenes.scene2d.ui.Label {
	private com.badlogic.gdx.graphics.glutils.ShaderProgram shader;

	private int index;
	private Object data;

	public StyledLabel (CharSequence text, com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style) {
		super(text, style);
	}

	public final void setShader (com.badlogic.gdx.graphics.glutils.ShaderProgram value) {
		this.shader = value;
	}

	/**
	 * The custom shader is set only for this label's draw and reset to null afterwards, so later
	 * draws are not affected.
	 */
	@Override
	public final void draw (com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
		if (shader != null) batch.setShader(shader);
		super.draw(batch, parentAlpha);
		if (shader != null) batch.setShader(null);
	}

	public final void setIndex (int index) {
		this.index = index;
	}

	public final void setData (Object data) {
		this.data = data;
	}
}
