/*
 * A shader program built from a vertex file and a fragment file that also carries a name, which is
 * null until setName is called.
 */
package com.my.ui.core.tool.miniui;

public final class NamedShaderProgram extends com.badlogic.gdx.graphics.glutils.ShaderProgram {
	private String name;

	public NamedShaderProgram(com.badlogic.gdx.files.FileHandle vertexShader, com.badlogic.gdx.files.FileHandle fragmentShader) {
		super(vertexShader, fragmentShader);
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

}
