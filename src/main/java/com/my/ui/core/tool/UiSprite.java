/*
 * Extends Sprite with a partner sprite for two-state buttons and checkboxes, a group number, an
 * optional text mode and an offset for slide-in animation. Visibility flips between this sprite
 * and clickMySprite. draw renders whichever one is shown, or only the text once a font has been
 * set.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * @description 支持组和动画,复选框的精灵
 */
public class UiSprite extends Sprite {
	private String offname;
	private String source;
	private String onname;
	private BitmapFont font;
	boolean checked = false;
	/**
	 * Partner shown in this sprite's place when it is hidden; a non-null value makes isButton
	 * true.
	 */
	public UiSprite clickMySprite;

	private int group = 0;

	private float animationx = 0;
	private float animationy = 0;

	private float shouldx = 0;
	private float shouldy = 0;

	private String nameString;

	private String textString = "test";

	private boolean showtext = false;

	private boolean show = true;

	private boolean blend = true;
	
	public UiSprite() {

	}

	public UiSprite(Sprite sprite) {
		super(sprite);
	}

	public UiSprite(Sprite sprite1, Sprite sprite2) {
		super(sprite1);

	}

	public void setFont(BitmapFont f) {
		font = f;
		showtext = true;
	}

	public void setClickSprite(UiSprite b) {
		clickMySprite = b;
	}

	public void setAnimationX(float x) {

		animationx = x;
	}

	/**
	 * Offset back from the target position: shouldX 100 and animationX 30 give 70.
	 */
	public float getAnimationX() {
		return getShouldX() - animationx;
	}

	public void setShouldPos(float x, float y) {
		shouldx = x;
		shouldy = y;
	}

	public float getShouldY() {
		return shouldy;
	}

	public float getShouldX() {

		return shouldx;
	}

	public void setAnimationY(float y) {

		animationy = y;
	}

	public float getAnimationY() {
		return getShouldY() - animationy;
	}

	// 设置组
	public void setGroup(int g) {
		group = g;
	}

	public int getGroup() {
		return group;
	}

	public void setShow() {
		show = true;
	}

	/**
	 * A checked sprite passes visibility to its partner, so clickMySprite must be set before
	 * checked is true.
	 */
	public void setHide() {

		show = false;
		if (checked) {
			clickMySprite.setShow();
		}

	}

	public boolean isShow() {
		return show;
	}

	/**
	 * Left, right and top edges count as hits; the bottom edge does not.
	 */
	public boolean hit(float tx, float ty) {
		return tx >= getX() && ty > getY() && tx <= (getX() + getWidth())
				&& ty <= (getY() + getHeight());
	}

	/**
	 * Swaps visibility with the partner; with no partner nothing changes.
	 */
	public void changeState() {
		if (clickMySprite != null) {
			if (isShow()) {
				setHide();
				clickMySprite.setShow();
			} else {
				setShow();
				clickMySprite.setHide();
			}
		}

	}

	/**
	 * Checked sprites keep their state; others show themselves and hide the partner.
	 */
	public void defaultState() {
		if (checked) {
			return;
		}
		if (clickMySprite != null) {
			setShow();
			clickMySprite.setHide();
		}

	}

	@Override
	public void draw(Batch batch) {

		// Text mode wins: once a font is set, only textString is drawn at the sprite's position
		// and neither image is.
		if (showtext && font != null) {
			font.draw(batch, textString, getX(), getY());
		} else {
			if (isShow()) {
				super.draw(batch);
			} else if (clickMySprite != null) {
				if (!isShow()) {
					clickMySprite.draw(batch);
				}
			}
		}

	}

	public boolean isButton() {
		return clickMySprite != null ? true : false;
	}

	public boolean equalGroup(int g) {
		return group == g ? true : false;
	}

	public void beginAnimation() {
		// Uses animationx as a raw x coordinate, not the offset from getAnimationX; y is
		// unchanged.
		setPosition(animationx, getY());
	}

	public void setName(String name) {
		nameString = name;

	}

	public String getName() {

		return nameString;
	}

	public void setEnableBlend(boolean b) {
		blend = b;
	}

	public boolean isBlend() {
		return blend;
	}

	public void setText(String text) {
		textString = text;

	}

	boolean debug = false;
	Color oldColor;

	public void showDebug() {
		debug = true;
		// Copied so that setColor(Color.WHITE) cannot change the saved value; hideDebug restores
		// it.
		oldColor = getColor().cpy();
		setColor(Color.WHITE);
	}

	public void hideDebug() {
		debug = false;
		setColor(oldColor);
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getOnName() {
		return onname;
	}

	public String getOffName() {
		return offname;
	}

	public void setOnName(String name) {
		onname = name;
	}

	public void setOffName(String name) {
		offname = name;
	}

	public void setChecked(boolean c) {
		checked = c;
	}
	public UiSprite getShowSprite(){

		// Returns the partner only when this sprite is hidden, checked and has a partner;
		// otherwise returns this sprite.
		if(!isShow()&&checked&&!isShow()&&clickMySprite!=null){
			return clickMySprite;
		}
		return this;
	
	}
	public boolean isShowText(){
		return showtext;
	}

	public String getFontName() {
		return null;
	}
}
