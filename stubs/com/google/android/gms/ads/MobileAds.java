// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.Delivery;
import java.util.Collections;
import java.util.Map;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static boolean initialized;
    private static boolean appMuted;

    private MobileAds() {}

    public static void initialize(Context context) { initialize(context, null); }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener == null) return;
        Delivery.post(() -> listener.onInitializationComplete(new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return Collections.singletonMap("com.google.android.gms.ads.MobileAds", AdapterStatus.READY_STATUS);
            }
        }));
    }

    /** Stand-in only: whether initialize was called. */
    public static boolean isInitialized() { return initialized; }

    public static void setRequestConfiguration(RequestConfiguration configuration) { requestConfiguration = configuration; }
    public static RequestConfiguration getRequestConfiguration() { return requestConfiguration; }
    public static void setAppMuted(boolean muted) { appMuted = muted; }
    public static boolean isAppMuted() { return appMuted; }
    public static void setAppVolume(float volume) {}
    public static VersionInfo getVersion() { return new VersionInfo(23, 0, 0); }
}
