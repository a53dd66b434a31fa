// Stand-in for the InMobi SDK (com.inmobi), which is not served: called members only.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import java.util.HashMap;

/** Every load succeeds; show displays, logs the impression, unlocks the reward and dismisses. */
public class InMobiInterstitial {
    private final InterstitialAdEventListener listener;
    private boolean ready;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) { this.listener = listener; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) { listener.onAdFetchSuccessful(this, new AdMetaInfo()); listener.onAdLoadSucceeded(this, new AdMetaInfo()); }
        });
    }

    public boolean isReady() { return ready; }

    public void show() {
        ready = false;
        if (listener == null) return;
        listener.onAdWillDisplay(this);
        listener.onAdDisplayed(this, new AdMetaInfo());
        listener.onAdImpression(this);
        listener.onRewardsUnlocked(this, new HashMap<>());
        listener.onAdDismissed(this);
    }
}
