// Stand-in for the Vungle 6 SDK (com.vungle.warren), which is not served: called members only.
package com.vungle.warren;

import java.util.HashSet;
import java.util.Set;

/** Every banner placement loads; getting the banner reports it viewed. */
public class Banners {
    private static final Set<String> loaded = new HashSet<>();

    public static void loadBanner(String placementId, BannerAdConfig config, LoadAdCallback callback) {
        Vungle.post(() -> {
            loaded.add(placementId);
            if (callback != null) callback.onAdLoad(placementId);
        });
    }

    public static boolean canPlayAd(String placementId, AdConfig.AdSize size) { return loaded.contains(placementId); }

    public static VungleBanner getBanner(String placementId, BannerAdConfig config, PlayAdCallback callback) {
        if (callback != null) { callback.onAdStart(placementId); callback.onAdViewed(placementId); }
        return new VungleBanner(app());
    }

    private static android.content.Context app() {
        try {
            return (android.content.Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
