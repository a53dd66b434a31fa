// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which is not served: called members only.
package com.bytedance.sdk.openadsdk.api;

import android.os.Handler;
import android.os.Looper;

public class PAGRequest {
    public void setAdString(String adString) {}

    /** Every stand-in load is delivered on the main thread. */
    public static <T> void deliver(PAGLoadListener<T> listener, T ad) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(ad));
    }
}
