/*
 * Declares the calls game code makes outward for level events (start, finish, fail, clear), ad
 * display including a native ad placed by size and position, rating, purchases through onBuyItem,
 * sign-in, friend invites and pause screens. It holds no state; each implementation decides what
 * each call does.
 */
package com.my.ui.core.tool;

import com.my.ui.core.tool.bill.BillItem;

public interface ActionResolver
{
	public void startLevel(String levelName);

	public void finishLevel(String levelName);

	public void failLevel(String levelName);

	public void clearGame( final String levelName );
	
	public void showAd();

	public void hideAd();

	public void showCpAd( final int type );

	public void showRate();

	public void showMore();

	public void appLoadFinish();

	public boolean onBuyItem(final BillItem iap);

	public void notSupport();

	public void nativeAdShow( final float w,final float h,final float x,final float y );

	public void nativeAdHide( );

	public void levelLock();
	
	public void showInviteFriends();
	
	public void showGooglePlay();
	
	public void facebookSignin();
	
	public void googleSignIn();
	
	public void showPause();
	
	public void hidePause();
	
	public boolean isNativeAd();

	public boolean getNativeWithNgs();
	
	public void noAd();

	public boolean canRevive();
}
