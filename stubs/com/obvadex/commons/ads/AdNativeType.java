// Stand-in for the ad/analytics SDK's com.obvadex.commons.ads.AdNativeType (outside code, not
// available): the look of a native ad. Only the type the app asks for is here.
package com.obvadex.commons.ads;

public enum AdNativeType {
	SQUARE_ROTATION
}
