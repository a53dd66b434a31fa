package com.ai.aigc_avatars.ads;

/**
 * Default reward placements the Flutter side asks for over com.ai/app_config: the painting
 * page's reward (PictureRewardAdConfig's placement) and the done page's (AdConfig.ResultRewardAd's).
 */
public final class AdUnitIds {
    private AdUnitIds() {
    }

    public static final class PaintingRewardHolder {
        public static final PaintingRewardHolder INSTANCE = new PaintingRewardHolder();

        public String getUnitId() {
            return "Sketch_Picture_REW";
        }
    }

    public static final class DonePageRewardHolder {
        public static final DonePageRewardHolder INSTANCE = new DonePageRewardHolder();

        public String getUnitId() {
            return "Sketch_Result_REW";
        }
    }
}
