/*
 * Contract for building a scene2d Action from a table, data object and parameters.
 */
package com.my.ui.core.tool.miniui;

/** Creates an Action */
public interface ActionFactory {
	public abstract com.badlogic.gdx.scenes.scene2d.Action createAction (com.badlogic.gdx.scenes.scene2d.ui.Table actor, Object data,
		ActionParams params);
}
