// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;

/** The stand-in's delivery: every load succeeds, callbacks come on the main thread. */
public final class Delivery {
    /** The value every paid event of the stand-in carries: 1000 micros, USD, estimated. */
    public static final long VALUE_MICROS = 1000L;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Delivery() {}

    public static void post(Runnable r) { MAIN.post(r); }

    public static void paid(OnPaidEventListener listener) {
        if (listener != null) listener.onPaidEvent(AdValue.zza(AdValue.ESTIMATED, "USD", VALUE_MICROS));
    }

    /** A full-screen show: shown, impression, paid event, the reward step, dismissed. */
    public static void show(FullScreenContentCallback cb, OnPaidEventListener paid, Runnable reward) {
        if (cb != null) { cb.onAdShowedFullScreenContent(); cb.onAdImpression(); }
        paid(paid);
        if (reward != null) reward.run();
        if (cb != null) cb.onAdDismissedFullScreenContent();
    }
}
