/*
 * Lets the Universal Tween Engine animate a UiSprite through five numbered tween types: 1 is x, 2
 * is y, 3 is x and y, 4 is x, y and a uniform scale, 5 is separate x and y scale. getValues
 * reports the starting values and a count, and setValues writes the tweened values back in the
 * same order.
 */
package com.my.ui.core.tool;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteTweenAccessor implements TweenAccessor{

	@Override
	public final int getValues(Object target, int tweenType, float[] rtnValues) {
		int result;
		final UiSprite sprite = (UiSprite) target;
		switch (tweenType) {
		case 1:
			rtnValues[0] = sprite.getX();
			result = 1;
			break;

		case 2:
			rtnValues[0] = sprite.getY();
			result = 1;
			break;

		case 3:
			rtnValues[0] = sprite.getX();
			rtnValues[1] = sprite.getY();
			rtnValues[2] = sprite.getScaleX();
			result = 2;
			break;

		case 4:
			rtnValues[0] = sprite.getX();
			rtnValues[1] = sprite.getY();
			rtnValues[2] = sprite.getScaleX();
			result = 3;
			break;
		
		case 5:
			rtnValues[0] = sprite.getScaleX();
			rtnValues[1] = sprite.getScaleY();
			result = 2;
			break;
			
		// An unknown type fails the assert when assertions are enabled and otherwise returns -1.
		default:
			assert false;
			result = -1;
		}
		return result;
	}

	@Override
	public final void setValues(Object target, int tweenType, float[] newValues) {
		final UiSprite sprite = (UiSprite) target;
		switch (tweenType) {
		case 1:
			sprite.setX(newValues[0]);
			break;

		case 2:
			sprite.setY(newValues[0]);
			break;

		case 3:
			sprite.setX(newValues[0]);
			sprite.setY(newValues[1]);
			break;
		case 4:
			sprite.setX(newValues[0]);
			sprite.setY(newValues[1]);
			// One tweened value sets both scale axes, starting from the scaleX that getValues
			// read.
			sprite.setScale(newValues[2]);
			break;
			
		case 5:
			sprite.setScale(newValues[0], newValues[1]);
			break;

		default:
			assert false;
		}
	}
		
}
