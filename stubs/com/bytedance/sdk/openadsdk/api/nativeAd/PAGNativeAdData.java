// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which is not served: called members only.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;

public class PAGNativeAdData {
    public String getTitle() { return "Title"; }
    public String getDescription() { return "Description"; }
    public String getButtonText() { return "Open"; }
    public PAGImageItem getIcon() { return new PAGImageItem(64, 64, "https://localhost/icon.png"); }
    public View getMediaView() { return null; }
}
