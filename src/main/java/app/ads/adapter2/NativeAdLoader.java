/*
 * Bridges the mediation base class to NativeAdapter for Pangle native ads. fill reads an extra
 * string from the request map, rejects an empty unit id, and waits for PangleInitManager to finish
 * before loadNativeAd creates a NativeAdapter and starts its load. Load results travel back
 * through a NativeLoadListener that forwards them to the inherited requestCallback, passing the
 * adapter itself as the ad object on success.
 */
package app.ads.adapter2;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask.CompletionListener;
import sdk.core.runtime.base.module.loader.nativead.AdAdapter;
import sdk.core.runtime.base.module.loader.nativead.NativeAd;

import ads.init.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.Objects;

public class NativeAdLoader extends AdAdapter {
    /**
     * Set in fill just before init starts and read again in the init success callback.
     */
    private String extra;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    private NativeAdapter nativeAdapter;

    @Override
    public void fill(Map<String, Object> reqParams) {
        // The extra is read before the unit id check, so a key that is present but mapped to null
        // throws NullPointerException from requireNonNull even when unitId is empty.
        String params = reqParams != null && reqParams.containsKey(StringDecryptor.decode(new byte[]{}, new byte[]{})) ?
                Objects.requireNonNull(reqParams.get(StringDecryptor.decode(new byte[]{}, new byte[]{}))).toString() : "";

        if (TextUtils.isEmpty(unitId)) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        this.extra = params;

        PangleInitManager.getInstance().load(new CompletionListener() {

            @Override
            public void onSuccess() {
                // loadNativeAd runs directly inside the init callback, on whichever thread that
                // callback arrives.
                loadNativeAd(unitId, extra);
            }

            @Override
            public void onFailure(String error) {
                if (requestCallback != null) {
                    requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), error);
                }
            }
        });
    }

    private void loadNativeAd(String unitId, String params) {
        // The activity is preferred, with the application-level context as fallback; the adapter
        // itself keeps only the application context.
        Context context = AppContext.getInstance().getCurrentActivity();

        if (context == null) {
            context = AppContext.getContext();
        }

        if (context == null) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        NativeAdapter.NativeLoadListener loadListener = new NativeAdapter.NativeLoadListener() {
            @Override
            public void onLoaded(NativeAd adData) {
                if (requestCallback != null) {
                    // The success object is the NativeAdapter, whose title, body, icon url and
                    // button text are set before this callback fires.
                    requestCallback.onSuccess(adData);
                }
            }

            @Override
            public void onLoadFailed(int errorCode, String errorMsg) {
                if (requestCallback != null) {
                    requestCallback.onError(String.valueOf(errorCode), errorMsg);
                }
            }
        };

        // Each successful init replaces any earlier adapter; the extra value is passed along but
        // that constructor does not use it.
        nativeAdapter = new NativeAdapter(context, params, unitId, loadListener);
        nativeAdapter.loadAd(context);
    }

    @Override
    public String getKey() {
        return PangleInitManager.getInstance().getKey();
    }

    @Override
    public String getAppVersion() {
        return PangleInitManager.getInstance().getSdkVersion();
    }

    @Override
    public String getUrl() {
        return PangleInitManager.getInstance().getVersion();
    }

    @Override
    public void finish() {

    }
}
