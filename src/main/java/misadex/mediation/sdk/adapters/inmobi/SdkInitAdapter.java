/*
 * Loads a native ad. fill reads an app id and a test-mode flag from the config map, rejects an
 * empty slot id, and waits for the shared InMobiInitTask. Then, on the main thread, it builds a
 * NativeAdAdapter that performs the load. Results return through a NativeAdListener2 and are
 * passed to callback, with success carrying the BaseNativeAd. The app id and test flag are stored
 * in fields during fill and read later by initSdk, so fill must run first.
 */
package misadex.mediation.sdk.adapters.inmobi;

import ads.init.StringDecryptor;
import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import sdk.core.runtime.base.module.loader.nativead.AdAdapter;
import app.ads.sdk.core.base.provider.nativeads.BaseNativeAd;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.Objects;

public class SdkInitAdapter extends AdAdapter {
    /**
     * False by default. It keeps the value from an earlier fill when the map lacks the flag key.
     */
    private boolean testMode;
    private String appId;
    private volatile NativeAdAdapter nativeAdAdapter;

    // Decodes an encrypted string once when the class is loaded; the result is not kept.
    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public SdkInitAdapter() {
    }

    @Override
    public void fill(Map<String, Object> map) {
        // A null map or a missing key gives an empty app id. A key that is present with a null
        // value makes requireNonNull throw NullPointerException.
        String tmpAppId = map != null && map.containsKey(StringDecryptor.decode(new byte[]{}, new byte[]{})) ? Objects.requireNonNull(map.get(StringDecryptor.decode(new byte[]{}, new byte[]{}))).toString() : "";
        if (map != null && map.containsKey(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
            // The value is cast and unboxed, so it must be a Boolean; any other type throws
            // ClassCastException.
            testMode = (boolean) Objects.requireNonNull(map.get(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        }
        if (TextUtils.isEmpty(adSlotId)) {
            if (callback != null) {
                callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The app id is stored only after the slot check passes, so a rejected fill keeps the
        // earlier app id. testMode, however, has already been updated above.
        appId = tmpAppId;
        InMobiInitTask.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
                // Both ids are read when the posted task runs on the main thread, not at the
                // moment fill is called.
                AppContext.getInstance().runOnMainThread(() -> initSdk(adSlotId, appId));
            }

            @Override
            public void onFailure(String e) {
                if (callback != null) {
                    callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), e);
                }
            }
        });
    }

    /**
     * Nothing is released here; the nativeAdAdapter reference stays set until the next initSdk
     * replaces it.
     */
    @Override
    public void finish() {
    }

    private void initSdk(String slotId, String appId) {
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            if (callback != null) {
                callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The listener forwards either the loaded BaseNativeAd or the integer status code as a
        // string (3 becomes "3") along with the message.
        NativeAdAdapter.NativeAdListener2 nativeAdListener = new NativeAdAdapter.NativeAdListener2() {
            @Override
            public void onAdLoaded(BaseNativeAd nativeAdRes) {
                if (callback != null) {
                    callback.onSuccess(nativeAdRes);
                }
            }

            @Override
            public void onAdLoadFailed2(int statusCode, String message) {
                if (callback != null) {
                    callback.onError(String.valueOf(statusCode), message);
                }
            }
        };
        // Each call replaces the previous NativeAdAdapter. The test-mode flag is passed through
        // onVisibilityChanged before loadAd starts the request.
        nativeAdAdapter = new NativeAdAdapter(context, appId, slotId, nativeAdListener);
        nativeAdAdapter.onVisibilityChanged(testMode);
        nativeAdAdapter.loadAd(context);
    }


    @Override
    public String getKey() {
        // These getters delegate to the shared init task and return the same values as the
        // rewarded adapter.
        return InMobiInitTask.getInstance().getKey();
    }

    @Override
    public String getAppVersion() {
        return InMobiInitTask.getInstance().getDefaultValue();
    }

    @Override
    public String getUrl() {
        return InMobiInitTask.getInstance().getVersion();
    }
}
