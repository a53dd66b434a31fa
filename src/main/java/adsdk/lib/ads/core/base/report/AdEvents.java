package adsdk.lib.ads.core.base.report;

import android.util.Log;

import app.ads.revenue.AdInfo;

/** The promo (house) ad's events: each is written to the log with the ad's unit and status. */
public final class AdEvents {
    private AdEvents() {
    }

    public static final class Reporter {
        private static final String TAG = "AdEvents";

        private void log(String event, AdInfo info, int code, String message) {
            Log.i(TAG, event + " " + (info == null ? "" : info.getCacheKey()) + " " + code + " " + message);
        }

        public void reportRequest(AdInfo info) { log("request", info, 0, ""); }

        public void reportResult(AdInfo info, int code, String message) { log("result", info, code, message); }

        public void reportExposure(AdInfo info) { log("exposure", info, 0, ""); }

        public void reportImpression(AdInfo info) { log("impression", info, 0, ""); }

        public void reportError(AdInfo info, int code, String message) { log("error", info, code, message); }

        public void reportClosed(AdInfo info) { log("closed", info, 0, ""); }

        public void reportClick(AdInfo info) { log("click", info, 0, ""); }
    }
}
