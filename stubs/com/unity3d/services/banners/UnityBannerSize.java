// Stand-in for Unity Ads (com.unity3d), which is not served: called members only.
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {
    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) { this.width = width; this.height = height; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public static UnityBannerSize getDynamicSize(Context context) { return new UnityBannerSize(320, 50); }
}
