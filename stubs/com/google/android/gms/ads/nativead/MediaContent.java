// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.VideoController;

public class MediaContent {
    private final VideoController videoController = new VideoController();
    private Drawable mainImage;

    public float getAspectRatio() { return 16f / 9f; }
    public float getDuration() { return 0; }
    public float getCurrentTime() { return 0; }
    public boolean hasVideoContent() { return false; }
    public VideoController getVideoController() { return videoController; }
    public Drawable getMainImage() { return mainImage; }
    public void setMainImage(Drawable image) { this.mainImage = image; }
}
