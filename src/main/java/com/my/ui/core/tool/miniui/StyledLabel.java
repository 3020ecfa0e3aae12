package com.my.ui.core.tool.miniui;

public final class StyledLabel extends com.badlogic.gdx.scenes.scene2d.ui.i {
	private com.badlogic.gdx.graphics.glutils.r texture;

	private int index;
	private Object data;

	public StyledLabel (CharSequence text, com.badlogic.gdx.scenes.scene2d.ui.j style) {
		super(text, style);
	}

	public final void setTexture (com.badlogic.gdx.graphics.glutils.r value) {
		this.texture = value;
	}

	/**
	 * The custom texture is set only for this label's draw and reset to null afterwards, so later
	 * draws are not affected.
	 */
	@Override
	public final void a (com.badlogic.gdx.graphics.g2d.d batch, float parentAlpha) {
		if (texture != null) batch.a(texture);
		super.a(batch, parentAlpha);
		if (texture != null) batch.a((com.badlogic.gdx.graphics.glutils.r)null);
	}

	public final void setIndex (int index) {
		this.index = index;
	}

	public final void setData (Object data) {
		this.data = data;
	}
}
