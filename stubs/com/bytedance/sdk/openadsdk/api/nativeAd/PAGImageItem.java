// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which is not served: called members only.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGImageItem {
    private final String imageUrl;

    public PAGImageItem(int width, int height, String imageUrl) { this.imageUrl = imageUrl; }
    public String getImageUrl() { return imageUrl; }
}
