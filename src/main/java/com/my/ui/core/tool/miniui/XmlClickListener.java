/*
 * Ties a click on an actor to a method of a LayoutListener found by name: the constructor resolves
 * the method once by reflection, and clicked invokes it with the InputEvent as its sole argument.
 * Clicks are dropped for disabled image buttons, a null target, or a layout whose touch mode is
 * LOCKED or DISABLED.
 */
package com.my.ui.core.tool.miniui;

import com.my.ui.core.tool.GameContext;
import com.my.ui.core.tool.GameData;
import com.my.ui.core.tool.ui.LayoutListener;
import com.my.ui.core.tool.ui.StageScreen;

/** A click listener that looks up the target's method with the given name by reflection and invokes it on click */
public final class XmlClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {

	/**
	 * Sound id used when the constructor gets a negative index; at -1 no sound plays.
	 */
	public static int defaultIndex = -1;

	private int index = defaultIndex;
	private String name;
	private LayoutListener target;
	private StageScreen screen;
	private MiniUiLayout touchState;
	private com.badlogic.gdx.utils.reflect.Method method;

	public XmlClickListener (String name, LayoutListener target, int index, StageScreen screen, MiniUiLayout touchState) {
		super();
		this.name = name;
		this.target = target;
		this.screen = screen;
		this.touchState = touchState;
		if (index >= 0) this.index = index;
		// Takes the first method with a matching name, so overloads are not told apart; with no
		// match, method stays null and clicks do nothing.
		com.badlogic.gdx.utils.reflect.Method[] methods = com.badlogic.gdx.utils.reflect.ClassReflection.getMethods(target.getClass());
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(this.name)) {
				method = methods[i];
				break;
			}
		}
	}

	@Override
	public final void clicked (com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
		// Clicks are ignored when the event's actor is an ImageButton and its isDisabled() returns true.
		if (event.getListenerActor() instanceof com.badlogic.gdx.scenes.scene2d.ui.ImageButton && ((com.badlogic.gdx.scenes.scene2d.ui.ImageButton)event.getListenerActor()).isDisabled())
			return;
		if (target == null) return;
		if (touchState.getTouchMode() == TouchMode.LOCKED || touchState.getTouchMode() == TouchMode.DISABLED) {
			if (GameData.uiDebug) com.badlogic.gdx.Gdx.app.log("XmlClickEvent", "not foucus!");
			return;
		}
		if (method != null) {
			try {
				// The sound plays before the call, so it still plays if invoke fails; a reflection
				// failure is only printed.
				if (GameContext.sound != null && index >= 0) GameContext.sound.playSound(index);
				method.invoke(target, event);
			} catch (com.badlogic.gdx.utils.reflect.ReflectionException exception) {
				System.err.println(exception.getMessage());
			}
		}
	}
}
