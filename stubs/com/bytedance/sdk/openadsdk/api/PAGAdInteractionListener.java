// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which is not served: called members only.
package com.bytedance.sdk.openadsdk.api;

public interface PAGAdInteractionListener {
    void onAdShowed();
    void onAdClicked();
    void onAdDismissed();
}
