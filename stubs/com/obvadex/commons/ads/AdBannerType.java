// Stand-in for the ad/analytics SDK's com.obvadex.commons.ads.AdBannerType (outside code, not
// available): where a banner is placed. Only the position the app asks for is here.
package com.obvadex.commons.ads;

public enum AdBannerType {
	CENTER_BOTTOM
}
