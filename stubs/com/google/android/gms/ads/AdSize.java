// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final int FULL_WIDTH = -1, AUTO_HEIGHT = -2;
    public static final AdSize BANNER = new AdSize(320, 50), FULL_BANNER = new AdSize(468, 60),
            LARGE_BANNER = new AdSize(320, 100), LEADERBOARD = new AdSize(728, 90),
            MEDIUM_RECTANGLE = new AdSize(300, 250), FLUID = new AdSize(-3, -4), INVALID = new AdSize(0, 0);
    private final int width, height;

    public AdSize(int width, int height) { this.width = width; this.height = height; }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, Math.min(90, width * 50 / 320)));
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int getWidthInPixels(Context context) { return Math.round(width * context.getResources().getDisplayMetrics().density); }
    public int getHeightInPixels(Context context) { return Math.round(height * context.getResources().getDisplayMetrics().density); }

    @Override
    public String toString() { return width + "x" + height; }
}
