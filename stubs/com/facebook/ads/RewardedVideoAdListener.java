// Stand-in for Meta Audience Network (com.facebook.ads), which is not served: called members only.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();
    void onRewardedVideoClosed();
}
