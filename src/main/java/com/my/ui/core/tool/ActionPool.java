/*
 * Pool of RepeatAction objects whose newObject gets each fresh instance through Actions.action,
 * which obtains it from libGDX's own action pool.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.utils.Pool;

final class ActionPool extends Pool<com.badlogic.gdx.scenes.scene2d.actions.RepeatAction> {

	@Override
	protected final com.badlogic.gdx.scenes.scene2d.actions.RepeatAction newObject () {
		return com.badlogic.gdx.scenes.scene2d.actions.Actions.action(com.badlogic.gdx.scenes.scene2d.actions.RepeatAction.class);
	}
}
