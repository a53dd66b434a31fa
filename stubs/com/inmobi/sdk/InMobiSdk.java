// Stand-in for the InMobi SDK (com.inmobi), which is not served: called members only.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONObject;

/** Initialisation always succeeds (no error), reported on the main thread. */
public class InMobiSdk {
    public enum LogLevel { NONE, ERROR, DEBUG }

    private static boolean initialized;

    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        initialized = true;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
    }

    public static boolean isSDKInitialized() { return initialized; }
    public static void setLogLevel(LogLevel level) {}
    public static String getVersion() { return "10.6.0"; }
}
