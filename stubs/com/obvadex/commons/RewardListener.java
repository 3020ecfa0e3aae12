// Stand-in for the ad/analytics SDK's com.obvadex.commons.RewardListener (outside code, not
// available): told when a rewarded video has been watched through.
package com.obvadex.commons;

public interface RewardListener {
	public void reward();
}
