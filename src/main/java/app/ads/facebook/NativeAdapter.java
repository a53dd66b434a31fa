/*
 * Loads Audience Network native ads through FacebookNativeAd for the mediation AdAdapter contract.
 * load rejects an empty placement, requests SdkInitializer loading and posts loadNativeAd to the
 * main thread. loadNativeAd reads a boolean flag and any bid config from the options, picks a
 * context, and starts a FacebookNativeAd. Its LoadListener forwards either the loaded BaseNativeAd
 * or the error code and message to loadCallback, and destroy releases the current loader.
 */
package app.ads.facebook;

import app.lifecycle.tracker.AppContext;
import app.ads.sdk.core.bidding.AdConfig2;
import sdk.core.runtime.base.module.loader.InitTask;
import app.ads.sdk.core.mediation.base.nativeads.AdAdapter;
import app.ads.sdk.core.model.formats.nativead.BaseNativeAd;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.Objects;

public class NativeAdapter extends AdAdapter {
    /**
     * Volatile so destroy sees the loader that loadNativeAd set on the main thread.
     */
    private volatile FacebookNativeAd nativeAdLoader;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getNetworkId() {
        return SdkInitializer.getInstance().getKey();
    }

    @Override
    public String getAdapterName() {
        return SdkInitializer.getInstance().getDefaultValue();
    }

    @Override
    public void destroy() {
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
    }

    @Override
    public String getAdapterVersion() {
        return SdkInitializer.getInstance().getVersion();
    }

    @Override
    public void load(Map<String, Object> dialogOption) {
        // A missing placement fails at once through loadCallback, with no initialization request
        // and no loader.
        if (TextUtils.isEmpty(placementId)) {
            if (loadCallback != null) {
                loadCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // The initialization outcome is ignored; the native load below is posted right away
            // rather than from onSuccess.
            SdkInitializer.getInstance().load(new InitTask.CompletionListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String errorMessage) {
                }
            });
            AppContext.getInstance().runOnMainThread(() -> loadNativeAd(dialogOption));
        }
    }

    private void loadNativeAd(Map<String, Object> dialogOption) {
        boolean showMediaContent = false;
        if (dialogOption != null && dialogOption.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // When the key is present, its value must be a non-null Boolean: a null value makes
            // requireNonNull throw NullPointerException, and any other type fails the cast.
            showMediaContent = ((Boolean) Objects.requireNonNull(dialogOption.get(StringDecoder.decode(new byte[]{}, new byte[]{})))).booleanValue();
        }
        if (dialogOption != null && dialogOption.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Object dialogData = dialogOption.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only a non-null value replaces bidConfig, so a config from an earlier load carries
            // over when the option is missing.
            if (dialogData != null) {
                this.bidConfig = (AdConfig2) dialogData;
            }
        }
        // Unlike the banner path, any non-null context is accepted here, including one that is not
        // an Activity.
        Context contextToUse = AppContext.getInstance().getCurrentActivity();
        if (contextToUse == null) {
            AppContext.getInstance();
            contextToUse = AppContext.getContext();
        }
        if (contextToUse == null) {
            if (loadCallback != null) {
                loadCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        FacebookNativeAd.LoadListener listener = new FacebookNativeAd.LoadListener() {
            @Override
            public void onAdError(int code, String message) {
                if (loadCallback != null) {
                    // The SDK's integer error code is reported as its decimal string; for example,
                    // 2 becomes "2".
                    loadCallback.onError(String.valueOf(code), message);
                }
            }

            @Override
            public void onAdLoaded(BaseNativeAd ad) {
                if (loadCallback != null) {
                    loadCallback.onLoaded(ad);
                }
            }
        };
        nativeAdLoader = new FacebookNativeAd(contextToUse, placementId, this.bidConfig, listener);
        nativeAdLoader.setDebugMode(showMediaContent);
        // The context used to build the loader is passed again to start the load.
        nativeAdLoader.loadAd(contextToUse);
    }
}
