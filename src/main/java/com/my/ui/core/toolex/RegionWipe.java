/*
 * Crops a texture region from its right side by a percentage, measured always from the region's
 * original U and U2.
 */
package com.my.ui.core.toolex;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class RegionWipe {
	private TextureRegion region;
	private float regionWidth, regionHeight;
	private float uStep=0;
	private float widthStep=0;
	private float originalU2=0;
	private float originalU=0;
	public float offsetX=0;
	
	public RegionWipe(final TextureRegion r){
		region=r;
		originalU2=region.getU2();
		originalU=region.getU();
		regionWidth=r.getRegionWidth();
		regionHeight=r.getRegionHeight();
		widthStep=regionWidth/100;
		uStep=(originalU2-originalU)/100;
		
	}
		
	/**
	 * progress runs 0 to 100: at 50, U2 lies halfway across and offsetX is half the pixel width.
	 * The region itself is changed in place.
	 */
	public final void setProgress(final int progress) {		
		region.setU2(originalU+uStep*progress);	
		offsetX=widthStep*progress;
	}	
}
