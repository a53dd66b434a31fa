// Stand-in for the Mintegral SDK (com.mbridge.msdk), which is not served: called members only.
package com.mbridge.msdk.out;

public class RewardInfo {
    private final boolean completeView;

    public RewardInfo(boolean completeView) { this.completeView = completeView; }
    public boolean isCompleteView() { return completeView; }
    public String getRewardName() { return ""; }
    public String getRewardAmount() { return "1"; }
}
