// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final int NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN = 0, NATIVE_MEDIA_ASPECT_RATIO_ANY = 1,
            NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2, NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT = 3, NATIVE_MEDIA_ASPECT_RATIO_SQUARE = 4;
    public static final int ADCHOICES_TOP_LEFT = 0, ADCHOICES_TOP_RIGHT = 1, ADCHOICES_BOTTOM_RIGHT = 2, ADCHOICES_BOTTOM_LEFT = 3;
    private final int mediaAspectRatio;

    private NativeAdOptions(Builder b) { mediaAspectRatio = b.mediaAspectRatio; }

    public int getMediaAspectRatio() { return mediaAspectRatio; }

    public static final class Builder {
        private int mediaAspectRatio = NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN;

        public Builder setMediaAspectRatio(int ratio) { mediaAspectRatio = ratio; return this; }
        public Builder setVideoOptions(VideoOptions options) { return this; }
        public Builder setRequestMultipleImages(boolean multiple) { return this; }
        public Builder setReturnUrlsForImageAssets(boolean urls) { return this; }
        public Builder setAdChoicesPlacement(int placement) { return this; }
        public NativeAdOptions build() { return new NativeAdOptions(this); }
    }
}
