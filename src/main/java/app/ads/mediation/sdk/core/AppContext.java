package app.ads.mediation.sdk.core;

import android.content.Context;

import app.config.TimeoutConfig;
import app.referrer.AppContextHolder;

/** The mediation SDK's context: the app context and the SDK's run-time settings. */
public final class AppContext {
    private static final RuntimeConfig runtimeConfig = new RuntimeConfig();

    private AppContext() {
    }

    public static Context getContext() {
        return app.lifecycle.tracker.AppContext.getContext();
    }

    public static RuntimeConfig getRuntimeConfig() {
        return runtimeConfig;
    }

    /** When the network start was asked for, the SDK's key and timeout, and whether it is ready. */
    public static final class RuntimeConfig {
        private volatile long requestStart;
        private volatile boolean sdkReady;

        public void runOnMain(Runnable task) {
            app.lifecycle.tracker.AppContext.getInstance().runOnMainThread(task);
        }

        public void setRequestStart(long time) {
            requestStart = time;
        }

        public long getRequestStart() {
            return requestStart;
        }

        public String getSdkKey() {
            return AppContextHolder.getPackageName();
        }

        public long getTimeoutMillis() {
            return TimeoutConfig.getInstance().getReadTimeout();
        }

        public void onSdkReady() {
            sdkReady = true;
        }

        public boolean isSdkReady() {
            return sdkReady;
        }
    }
}
