// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    /** Stand-in only: the reward every rewarded ad grants. */
    RewardItem DEFAULT_REWARD = new RewardItem() {
        public int getAmount() { return 1; }
        public String getType() { return "reward"; }
    };

    int getAmount();
    String getType();
}
