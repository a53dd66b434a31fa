// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which is not served: called members only.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Initialisation always succeeds, reported on the main thread. */
public class PAGSdk {
    private static boolean initSuccess;
    private static Context appContext;

    public interface PAGInitCallback {
        void success();
        void fail(int code, String message);
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        initSuccess = true;
        appContext = context.getApplicationContext();
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::success);
    }

    /** The context init was given (the stand-in builds its views with it). */
    public static Context getContext() { return appContext; }
    public static boolean isInitSuccess() { return initSuccess; }
    public static String getSDKVersion() { return "5.0.0.0"; }
}
