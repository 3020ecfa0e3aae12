/*
 * Draws a texture region clipped to a pie fill of its bounds. The filled part sweeps
 * counterclockwise (y up) from a ray out of the centre at startAngle plus angle to the line
 * straight down from the centre. draw finds where that ray leaves the rectangle, then writes one
 * to three textured quads into a shared vertex array. A halfway vertex turns some of those quads
 * into triangle wedges. The vertices are rebuilt only when the bounds or the flip change, but the
 * batch colour is rewritten on every call. A negative width or height mirrors the shape about the
 * draw origin.
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class PieDrawable  implements Drawable {
	// five floats per vertex: x, y, color, u, v
	private final float[] vertices=new float[5*3*2*2];
	private boolean dirty=true;
    /**
     * Number of quads the last rebuild filled, from 1 to 3.
     */
    private int kind=0;
	private float u, v;
	private float u2, v2;
	private float uWidth, vHeight;
	private float regionWidth, regionHeight;
	/**
	 * Set by draw to the draw origin x and y, not the middle; setVertex measures texture
	 * coordinates and mirroring from this corner.
	 */
	private float centerX, centerY;
	private float angle=0;
	private float startAngle=270;
	/**
	 * 1 or -1 per axis, taken from the sign of the width and height last passed to draw.
	 */
	private float flipX=1,flipY=1;
	private float paddingX;
	private float paddingY;
    private float leftWidth=0;
    private float rightWidth=0;
    private float topHeight=0;
    private float bottomHeight=0;
    private float minWidth=0;
    private float minHeight=0;

	private Texture texture;
	
	/**
	 * Caches the region's UV bounds and pixel size; draw later overwrites regionWidth and
	 * regionHeight with the drawn size, which setVertex divides by.
	 */
	public PieDrawable(final TextureRegion region) {
		this.texture = region.getTexture();
		this.u = region.getU();
		this.v = region.getV();
		this.u2 = region.getU2();
		this.v2 = region.getV2();
		uWidth = u2 - u;
		vHeight = v2 - v;		
		regionWidth = region.getRegionWidth();
		regionHeight = region.getRegionHeight();
	}
	
	/**
	 * Writes the position and UV of one vertex at float offset i, leaving colour slot i+2 to draw.
	 * UV is linear in the offset from the origin, with v reversed: for origin (10, 20), size 100
	 * by 50 and point (60, 20), u is u plus half of uWidth and v is v2. The position is mirrored
	 * about the origin on each axis whose flip is -1.
	 */
	private final void setVertex(final float[] verts, final int i, final float x, final float y) {
		float u = this.u + this.uWidth * ((x - centerX) / regionWidth);
		float v = this.v + this.vHeight * (1.0f - ((y - centerY) / regionHeight));
		verts[i]=centerX+paddingX+ (x - centerX - paddingX) * flipX;
		verts[i+1]=centerY+paddingY+ (y - centerY-paddingY) * flipY;
		verts[i + 3] = u;
		verts[i + 4] = v;
	}
	
	@Override
	public final void draw(final Batch batch, final float x, final float y, float width, float height) {
		float angle = this.angle;
		// a change of sign flips the vertices, so it rebuilds them; each draw starts unflipped
		dirty |= (width < 0) != (flipX < 0) || (height < 0) != (flipY < 0);
		flipX = flipY = 1;
		if (width < 0) {
			width = -width;
			flipX = -1;
		}
		if (height < 0) {
			height = -height;
			flipY = -1;
		}
		final float u = this.u;
		final float v = this.v;
		final float u2 = this.u2;
		final float v2 = this.v2;
		
		// the vertices are rebuilt only when the bounds or the region changed
		if (dirty || this.centerX != x || this.centerY != y || this.angle != angle || this.regionWidth != width || this.regionHeight != height || this.u != u || this.v2 != v2 || this.u2 != u2 || this.v2 != v2) {
			// These fields must be stored before any setVertex call, since it reads them.
			this.centerX = x;
			this.centerY = y;
			this.regionWidth = width;
			this.regionHeight = height;
			this.angle = angle;
			this.u = u;
			this.v = v;
			this.u2 = u2;
			this.v2 = v2;

			final float halfWidth = width * 0.5f;
			final float halfHeight = height * 0.5f;
			final float right = x + width;
			final float top = y + height;
			// Shadows the fields: the pie centre is the middle of the bounds, while the fields
			// keep the origin.
			final float centerX= x+halfWidth;
			final float centerY = y+halfHeight;
			
			// Direction of the ray that bounds the fill; with angle 0 it is 270 degrees, straight
			// down.
			final float cosA = MathUtils.cosDeg(startAngle + angle);
			final float sinA = MathUtils.sinDeg(angle+startAngle);
			float offsetX;
			float offsetY;
			
			// Distance from the centre along the ray to the vertical sides (temp1) and to the
			// horizontal sides (temp2), with 100000000 as an effectively unlimited distance when a
			// component is zero. The smaller one is where the ray leaves the rectangle. For size
			// 100 by 50 at 45 degrees, temp1 is about 70.7 and temp2 about 35.4, so the offset is
			// (25, 25) and the ray meets the top edge 25 right of the centre.
			float temp1=cosA != 0 ? Math.abs(halfWidth/cosA) : 100000000;
			float temp2=sinA != 0 ? Math.abs(halfHeight/sinA) : 100000000;
			float temp3=  Math.min(temp1, temp2);			
			offsetX = temp3 * cosA;
			offsetY = temp3 * sinA;
						
			// Bottom centre is the second vertex of quad 0 in every case.
			setVertex(vertices, 5, centerX, y);
			// Ray points right or straight up or down: quad 0 is the whole left half, and the
			// later quads cover the right side from the top centre round to the ray.
			if (cosA >= 0) {
				
				setVertex(vertices, 15, x, top);
				setVertex(vertices, 0, centerX, top);
				
				setVertex(vertices, 10, x, y);
				setVertex(vertices, 30, centerX, centerY);
				setVertex(vertices, 35, centerX, top);				

				// Exit through the right side: one quad from the top centre over the top-right
				// corner to the exit point.
				if(temp1<temp2){
					setVertex(vertices, 20, right, top);
					setVertex(vertices, 25, right, centerY+offsetY);
					kind=2;
				}else {
					// Exit through the top: the quad collapses to the triangle centre, top centre,
					// exit point, with vertex 20 on the top edge halfway to the exit.
					if(sinA>0){
						setVertex(vertices, 25, centerX+offsetX, top);
						setVertex(vertices, 20, centerX+0.5f*offsetX, top);
						kind=2;
					}else{						
						setVertex(vertices, 20, right, top);
						setVertex(vertices, 25, right, y);	
						
						setVertex(vertices, 55, centerX, centerY);
						setVertex(vertices, 40, right, y);
						
						setVertex(vertices, 50, centerX+offsetX, y);
						setVertex(vertices, 45, centerX+0.5f*offsetX, y);
						kind=3;							
					}
				}					
				
			}else{
				// Ray points left: vertex 0 becomes the centre, so quad 0 fans out from the centre
				// and the bottom centre toward the left side.
				setVertex(vertices, 0, halfWidth+x, halfHeight+y);
				// Exit on the left side: quad 0 runs from the bottom centre past the bottom-left
				// corner to the exit point.
				if(temp1<temp2){
					setVertex(vertices, 10, x, y);	
					setVertex(vertices, 15, x, centerY+offsetY);
					kind=1;
				}else{
					// Exit on the bottom: a triangle wedge between the bottom centre and the exit
					// point.
					if(sinA<0){
						setVertex(vertices, 15, centerX+offsetX, y);
						setVertex(vertices, 10, centerX+0.5f*offsetX, y);
						kind=1;
						
					}else{
						
						// Exit on the top: quad 0 covers the whole left half and quad 1 the wedge
						// from the top-left corner to the exit point.
						setVertex(vertices, 15, x, top);
						setVertex(vertices, 10, x, y);	
						
						setVertex(vertices, 25, centerX, centerY);
						setVertex(vertices, 30, x, top);
						
						setVertex(vertices, 35, centerX+0.5f*offsetX, top);
						setVertex(vertices, 20, centerX+offsetX, top);	
						
						kind=2;

					}
				}

				
			    
			}
		

			dirty = false;
		}
		// the colour slot of each vertex takes the batch colour, which can change while the vertices stay
		final float color = batch.getPackedColor();
		for (int i = 2; i < vertices.length; i += 5) vertices[i] = color;
		// Sends kind quads, 20 floats each, from the start of the array.
		batch.draw(texture, vertices, 0, kind*5*2*2);
	}

	@Override
	public final float getLeftWidth() {
		return leftWidth;
	}

	@Override
	public final float getRightWidth() {
		return rightWidth;		
	}
	
	@Override
	public final float getTopHeight() {
		return topHeight;		
	}
	
	@Override
	public final float getBottomHeight() {
		return bottomHeight;		
	}
	
	@Override
	public final float getMinWidth() {
		return minWidth;
	}

	@Override
	public final void setMinWidth(final float minWidth) {
		this.minWidth = minWidth;
	}
	
	@Override
	public final float getMinHeight() {
		return minHeight;
	}
	
	@Override
	public final void setMinHeight(final float minHeight) {
		this.minHeight = minHeight;
	}

	@Override
	public final void setLeftWidth(final float leftWidth) {
		this.leftWidth = leftWidth;
	}

	@Override
	public final void setRightWidth(final float rightWidth) {
		this.rightWidth = rightWidth;
	}

	@Override
	public final void setTopHeight(final float topHeight) {
		this.topHeight = topHeight;
	}

	@Override
	public final void setBottomHeight(final float bottomHeight) {
		this.bottomHeight = bottomHeight;
	}
}
