// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which is not served: called members only.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {
    private final int amount;
    private final String name;

    public PAGRewardItem(int amount, String name) { this.amount = amount; this.name = name; }
    public int getRewardAmount() { return amount; }
    public String getRewardName() { return name; }
}
