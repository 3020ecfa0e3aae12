/*
 * Draws an integer score as a row or column of digit sprites, one sprite for each decimal digit 0
 * to 9, optionally beside an extra label sprite. The number shown comes from the ScoreValue in
 * text: setScore stores the target and hands it to text.animateTo, and draw reads text.getText()
 * and maps each '0' to '9' character to digits[c - '0'], skipping any other character. The align
 * code picks one of seven layouts in draw, placed relative to the actor's x and y and, for CENTER
 * and RIGHT, to the width field. setScale, setColor and update push scale, tint and alpha into the
 * sprites themselves, so draw only positions and draws them.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.utils.StringBuilder;

public class ScoreDisplay extends PooledActor {
	protected com.badlogic.gdx.graphics.g2d.Sprite extraSprite;
	protected com.badlogic.gdx.graphics.g2d.Sprite[] digits = new com.badlogic.gdx.graphics.g2d.Sprite[10];
	private int value = 0;
	private float width = 0;
	private boolean dirty = false;
	protected int align = ScoreAlign.LEFT;
	protected boolean showExtra = false;
	protected ScoreValue text = new ScoreValue("");
	protected boolean visible = true;

	/**
	 * Cuts the ten digits from one strip image: digit i starts at textLeftPadding + rights[i] + i
	 * * leftPadding and is leftPadding + lefts[i] wide and height tall, with a missing or null
	 * array entry counting as 0. For example leftPadding 20, textLeftPadding 4 and no arrays put
	 * digit 3 at x 64, 20 wide.
	 */
	public ScoreDisplay(
			com.badlogic.gdx.graphics.g2d.TextureRegion imgs,
			int leftPadding, int height, int textLeftPadding, int[] rights,
			int[] lefts) {
		int left = 0;
		for (int i = 0; i < 10; i++) {
			int right = 0;
			if (rights != null && rights.length > i) {
				right = rights[i];
			}
			left = 0;
			if (lefts != null && lefts.length > i) {
				left = lefts[i];
			}

			digits[i] = new com.badlogic.gdx.graphics.g2d.Sprite(imgs,
					textLeftPadding + right + (i * leftPadding), 0, leftPadding
							+ left, height);
		}
	}
	
	/**
	 * Uses the given sprites as they are, region i becoming the sprite for digit i.
	 */
	public ScoreDisplay(com.badlogic.gdx.utils.Array<com.badlogic.gdx.graphics.g2d.Sprite> regions){
		super();
		for(int i=0; i<regions.size; i++){
			digits[i] = regions.get(i);
		}
	}
	
	/**
	 * Builds new sprites over the same texture regions as another; the cast selects Sprite's
	 * TextureRegion constructor, so the copies start with default color, scale and rotation, and
	 * the extra sprite, align and value are not copied.
	 */
	public ScoreDisplay(ScoreDisplay another){
		super();
		for(int i=0; i<10; i++){
			digits[i] = new com.badlogic.gdx.graphics.g2d.Sprite(
					(com.badlogic.gdx.graphics.g2d.TextureRegion) another.digits[i]);
		}
	}
	
	@Override
	public void setScale(float scale){
		super.setScale(scale);
		if(extraSprite!=null){
			extraSprite.setScale(scale);
		}
		for(int i=0; i< 10; i++){
			digits[i].setScale(scale);
		}
	}


	/**
	 * Digit 0's color stands for all of them, since setColor tints every digit alike.
	 */
	@Override
	public final com.badlogic.gdx.graphics.Color getColor() {
		return digits[0].getColor();
	}

	/**
	 * Keeps each sprite's tint but replaces its alpha with parentAlpha; the extra sprite is faded
	 * whenever it exists, shown or not.
	 */
	@Override
	public final void update(float parentAlpha) {
		for(int i=0; i<digits.length; i++){
			com.badlogic.gdx.graphics.Color c = digits[i].getColor();
			digits[i].setColor(c.r, c.g, c.b, parentAlpha);
		}
		if(extraSprite!=null){
			com.badlogic.gdx.graphics.Color extraSpriteColor = extraSprite.getColor();
			extraSprite.setColor(extraSpriteColor.r, extraSpriteColor.g,
					extraSpriteColor.b, parentAlpha);
		}
	}

	public final void rotateDigits() {
		for (int i = 0; i < 10; i++) {
			digits[i].setRotation(-90);
		}
	}
	
	public final void setAlign(int align) {
		this.align = align;
		// The rotation is applied once here and is not undone if align later changes away from
		// ROTATED.
		if(this.align == ScoreAlign.ROTATED){
			rotateDigits();
		}
	}

	public final void showExtraSprite() {
		showExtra = true;
	}
	
	@Override
	public void reset(){
		super.reset();
		showExtra = false;
		dirty = false;
		value = 0;
		width = 0;
		visible = true;
	}

	public final com.badlogic.gdx.graphics.g2d.TextureRegion getDigit(int i) {
		return digits[i];
	}

	@Override
	public void setColor(final com.badlogic.gdx.graphics.Color color) {

		for (int i = 0; i < 10; i++) {
			digits[i].setColor(color);
		}
		if (showExtra) {
			if(extraSprite!=null){
				extraSprite.setColor(color);
			}
		}
	}

	public final void setScore(int newValue) {
		// value is the target that isComplete compares against.
		value  = newValue;
		text.animateTo(value);
	}
	
	public final void refreshText() {
		text.animateTo(value);
	}

	/**
	 * Stacks digits downward from y, each one lower by digit 0's region width times scale, and
	 * returns the total drop.
	 */
	public final float drawDigitsVertical(com.badlogic.gdx.graphics.g2d.Batch spriteBatch, StringBuilder text, float x, float y) {

		float yPos = 0.0f;
		float digitWidth = digits[0].getRegionWidth()*scale;
		for(int i=0; i< text.length(); i++){
			char c = text.charAt(i);
			if(c>='0' && c<= '9'){
				digits[c-'0'].setPosition(x, y-yPos);
				digits[c - '0'].draw(spriteBatch);
				yPos+=digitWidth;
			}
		}
		return yPos;
	}

	/**
	 * Lays digits left to right from x, advancing by digit 0's scaled region width for each drawn
	 * digit, so every digit takes the same slot and non-digit characters leave no gap. For "305"
	 * at width 20 and scale 1 the digits land at x, x + 20 and x + 40, and 60 is returned.
	 */
	private float drawDigitsHorizontal(com.badlogic.gdx.graphics.g2d.Batch spriteBatch, StringBuilder text, float x, float y) {
		float xPos = 0.0f;

		float digitWidth = digits[0].getRegionWidth()*this.scale;
		
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				digits[c - '0'].setPosition(x +xPos, y);
				digits[c - '0'].draw(spriteBatch);
				xPos+=digitWidth;
			}
		}
		return xPos;
	}

	@Override
	public void draw(final com.badlogic.gdx.graphics.g2d.Batch spriteBatch) {
		if (align == ScoreAlign.LEFT) {
			float extraWidth = 0.0f;
			float yPadding = 0.0f;
			// The label sits at x, y; the digits follow 2 units after its width and are centred
			// vertically on it, so a 40-tall label and 30-tall digits give yPadding 5.
			if (showExtra) {
				extraSprite.setPosition(x, y);
				extraSprite.draw(spriteBatch);
				extraWidth += extraSprite.getWidth() + 2;
				yPadding = (extraSprite.getHeight()-digits[0].getHeight())/2;
			}

			if(visible)
					drawDigitsHorizontal(spriteBatch, text.getText(), extraWidth+x, yPadding+y);
			
		} else if(align == ScoreAlign.VERTICAL){
			// The digit column starts one digit width plus 2 below y, under the label drawn at x,
			// y.
			float yPadding = 2.0f;
			if (showExtra) {
				extraSprite.setPosition(x, y);
				extraSprite.draw(spriteBatch);
			}
			if(visible)
				drawDigitsVertical(spriteBatch, text.getText(), x, y-digits[0].getWidth()-yPadding);
		}else if(align == ScoreAlign.CENTER){
				// Centres the digits within width from x, counting every character of the text:
				// width 100 with three 20-wide digits gives an offset of 20.
				float textWidth = this.width;
				float showWidth = text.getText().length();
				float centerX = (textWidth-digits[0].getWidth()*showWidth)/2;
				drawDigitsHorizontal(spriteBatch, text.getText(),  centerX+x, 0+y);
		}else  if(align ==ScoreAlign.MIDDLE){

				// x is the centre of the label and digits taken together. With three 20-wide
				// digits, a 40-wide label and scale 1, halfText is (60 + 40) / 2 = 50, the label
				// is centred at x - 50, halfText drops to 10, and the digits are centred at x -
				// 10, x + 10 and x + 30. Without the label the first digit is centred on x.
				float halfText = 0.0f;
				if (showExtra) {
					halfText = text.getText().length()*digits[0].getWidth()+extraSprite.getWidth();
					halfText/=2;
					halfText*=this.scale;
				}
				final float centerX = halfText;
				if (showExtra) {
					SpriteUtil.centerSprite(extraSprite, x-centerX, y);
					extraSprite.draw(spriteBatch);
					halfText-=extraSprite.getWidth()*this.scale;
				}
				StringBuilder next = text.getText();
				float drawX = x - halfText;
				final float drawY = y;
				float xPos = 0.0f;
				final float drawWidth= digits[0].getRegionWidth()*this.scale;
				for (int i = 0; i < next.length(); i++) {
					char c = next.charAt(i);
					if (c >= '0' && c <= '9') {
						SpriteUtil.centerSprite(digits[c-'0'], drawX+xPos, drawY);
						digits[c - '0'].draw(spriteBatch);
						xPos+=drawWidth;
					}
				}
			
		} else if (align == ScoreAlign.RIGHT) {
			float extraWidth = 0.0f;
			float yPadding = 0.0f;
			if (showExtra) {
				extraSprite.setPosition(x, y);
				extraSprite.draw(spriteBatch);
				extraWidth += extraSprite.getWidth();
			}
			// Right-aligns the digits to x + width by starting them at width minus text length
			// times digit width; the label at x, y only sets the vertical centring.
			float xPos = this.width;
			float showWidth = text.getText().length()*digits[0].getWidth();
			xPos-=showWidth;
			if (showExtra) yPadding = (extraSprite.getHeight()-digits[0].getHeight())/2;
			drawDigitsHorizontal(spriteBatch, text.getText(), x+xPos, yPadding+y);
		} else if (align == ScoreAlign.BOTTOM) {
			float yPadding = 0;
			if (visible) {
				StringBuilder next = text.getText();
				float x1 = x;
				float y1 = y;
				float offset = 0;
				float xPos = 0.0f;
				// Centres the digits on x using digit 0's width for the total, then advances each
				// digit by its own region width.
				xPos = -next.length()*digits[0].getWidth()/2;
				for (int i = 0; i < next.length(); i++) {
					char c = next.charAt(i);
					if (c >= '0' && c <= '9') {
						offset = digits[c-'0'].getRegionWidth();
						digits[c-'0'].setPosition(x1+xPos, y1);
						digits[c - '0'].draw(spriteBatch);
						xPos+=offset;
					}
				}
				yPadding = 2;
			}
			// BOTTOM draws the extra sprite below the digits only while it is shown, as the LEFT
			// align.
			if (!showExtra) return;
			// The label is centred on x just below y, 2 units lower when the digits were drawn.
			float extraWidth = extraSprite.getWidth();
			extraSprite.setPosition(x- extraWidth/2, y-yPadding-extraSprite.getHeight());
			extraSprite.draw(spriteBatch);
		}else if(align == ScoreAlign.ROTATED){
			// Draws the label whenever one is set, regardless of showExtra, and centres the
			// rotated digit column across it with xPos = (label width - digit width) / 2.
			float xPos = 0;
			if(extraSprite!=null){
				extraSprite.setPosition(x, y);
				extraSprite.draw(spriteBatch);
				xPos = (extraSprite.getWidth()-digits[0].getWidth())/2;
			}
			drawDigitsVertical(spriteBatch, text.getText(), xPos+x, y-digits[0].getWidth()-2);
		}
	}
	
	/**
	 * Stores the target without calling animateTo; flag goes to the text's visibility, and when it
	 * is false the text jumps straight to newValue.
	 */
	public final void setValueWithFlag(int newValue,boolean flag) {
		value  = newValue;
		text.setVisible(flag);
		if(!flag){
			text.setValue(newValue);
		}
	}
	
	public final void setValueInstant(int newValue){
		setValueWithFlag(newValue,false);
	}
	
	public final boolean isComplete(){
		// A target below the value the text already holds counts as complete at once.
		return text.getValue() >= value;
	}
	
	public final void setLabelSprite(com.badlogic.gdx.graphics.g2d.Sprite extra, int align){
		this.extraSprite = extra;
		this.showExtra = true;
		this.align = align;
	}
	
	public final void setExtraSprite(com.badlogic.gdx.graphics.g2d.Sprite extra){
		this.extraSprite = extra;
		this.showExtra = true;
	}
	
	public final float getDigitWidth(){
		return digits[0].getWidth();
	}
	
	public final void resetText(){
		text.enableLeadingZero();
	}
	
	public final void setIcon(com.badlogic.gdx.graphics.g2d.Sprite icon, int align){
		setLabelSprite(icon, align);
	}

	/** A null prefix leaves the digits without an extra sprite. */
	public final void setPrefix(com.badlogic.gdx.graphics.g2d.Sprite prefix){
		setExtraSprite(prefix);
		// Overrides the true that setExtraSprite always sets.
		this.showExtra = prefix != null;
	}

	public final void setScore(int newValue, boolean flag){
		setValueWithFlag(newValue, flag);
	}

}
