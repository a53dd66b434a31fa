// Stand-in for Meta Audience Network (com.facebook.ads), which is not served: called members only.
package com.facebook.ads;

import android.content.Context;
import com.facebook.ads.internal.StubAd;

/** Initialisation always succeeds, reported on the main thread. */
public class AudienceNetworkAds {
    private static boolean initialized;

    public interface InitResult {
        boolean isSuccess();
        String getMessage();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) { this.listener = listener; return this; }
        public InitSettingsBuilder withMediationService(String service) { return this; }

        public void initialize() {
            initialized = true;
            InitListener l = listener;
            if (l != null) StubAd.post(() -> l.onInitialized(new InitResult() {
                public boolean isSuccess() { return true; }
                public String getMessage() { return "initialized"; }
            }));
        }
    }

    public static InitSettingsBuilder buildInitSettings(Context context) { return new InitSettingsBuilder(); }
    public static boolean isInitialized(Context context) { return initialized; }
    public static void initialize(Context context) { initialized = true; }
}
