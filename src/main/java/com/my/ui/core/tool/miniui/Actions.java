/*
 * Exposes the scene2d Actions static helpers under this package's name.
 */
package com.my.ui.core.tool.miniui;

public final class Actions extends com.badlogic.gdx.scenes.scene2d.actions.Actions {

}
