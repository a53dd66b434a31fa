/*
 * Loads and shows a single InMobi banner for the mediation layer. requestAd first checks that an
 * ad unit id is set, then asks the shared InMobiInitTask to start the InMobi SDK, and builds the
 * banner on the main thread only after that succeeds. Load results go to callback, clicks to
 * interactionListener and impressions to reportImpression. The banner is kept in a volatile field
 * so that getView and destroy see the view assigned on the main thread; destroy detaches the
 * listener before releasing the banner.
 */
package misadex.mediation.sdk.adapters.inmobi;

import ads.init.StringDecryptor;
import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import misadex.mediation.sdk.core.ads.base.banner.BannerAdBase;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Map;

public class InMobiBannerAdapter extends BannerAdBase {
    /**
     * Null until loadBanner builds it, and null again after destroy; getView hands this out
     * directly, so a caller gets null before any load has started.
     */
    private volatile InMobiBanner banner;

    static {
        // 提前初始化字符串解码器
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void requestAd(final Map<String, Object> params) {
        // A null or empty ad unit id fails at once, without touching the SDK, because the id is
        // later parsed as a number.
        if (TextUtils.isEmpty(adUnitId)) {
            if (callback != null) {
                callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The banner is created only from onSuccess; if SDK startup fails, callback gets the init
        // task's description as the error message.
        InMobiInitTask sdk = InMobiInitTask.getInstance();
        sdk.load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
                loadBanner(params);
            }

            @Override
            public void onFailure(String des) {
                if (callback != null) {
                    callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), des);
                }
            }
        });

    }

    private void loadBanner(final Map<String, Object> params) {
        // InMobiBanner is a View, so it is built and configured on the main thread.
        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Prefers the current context and falls back to the global one; if neither is
                // available, the request fails.
                Context context = AppContext.getInstance().getCurrentContext();
                if (context == null) {
                    context = AppContext.getContext();
                }
                if (context == null) {
                    if (callback != null) {
                        callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                try {
                    // Long.parseLong throws NumberFormatException for a non-numeric id, and the
                    // catch below turns that into onError.
                    banner = new InMobiBanner(context.getApplicationContext(), Long.parseLong(adUnitId));
                    String adType = "";
                    // The size type is read from params with toString; a missing key or a null
                    // value leaves adType as the initial empty string.
                    if (params != null && params.containsKey(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                        Object o = params.get(StringDecryptor.decode(new byte[]{}, new byte[]{}));
                        if (o != null) {
                            adType = o.toString();
                        }
                    }
                    // Each recognised type maps to a fixed width and height, for example 320 by
                    // 250; any other value falls through to 320 by 50.
                    if (adType.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                        banner.setBannerSize(320, 100);
                    } else if (adType.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                        banner.setBannerSize(320, 250);
                    } else if (adType.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                        banner.setBannerSize(468, 60);
                    } else if (adType.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                        banner.setBannerSize(728, 90);
                    } else {
                        banner.setBannerSize(320, 50);
                    }
                    // Sets the SDK's auto-refresh interval to 60 seconds.
                    banner.setRefreshInterval(60);
                    banner.setListener(new BannerAdEventListener() {
                        @Override
                        public void onAdLoadSucceeded(@NonNull InMobiBanner inMobiBanner, @NonNull AdMetaInfo adMetaInfo) {
                            super.onAdLoadSucceeded(inMobiBanner, adMetaInfo);
                            if (callback != null) {
                                // onLoaded receives null, and the caller fetches the banner itself
                                // through getView.
                                callback.onLoaded(null);
                            }
                        }

                        @Override
                        public void onAdClicked(@NonNull InMobiBanner ad, Map<Object, Object> map) {
                            super.onAdClicked(ad, map);
                            if (interactionListener != null) {
                                interactionListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdLoadFailed(@NonNull InMobiBanner inMobiBanner, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                            super.onAdLoadFailed(inMobiBanner, inMobiAdRequestStatus);
                            if (callback != null) {
                                // The SDK's numeric status code is turned into a string error code
                                // and sent with the SDK's message.
                                callback.onError("" + inMobiAdRequestStatus.getStatusCode(), inMobiAdRequestStatus.getMessage());
                            }
                        }

                        @Override
                        public void onAdImpression(@NonNull InMobiBanner inMobiBanner) {
                            super.onAdImpression(inMobiBanner);
                            // Impressions are reported through the base class rather than through
                            // callback.
                            reportImpression();
                        }
                    });
                    // The listener is set before load so that no result can arrive without a
                    // listener.
                    banner.load();

                } catch (Exception e) {
                    // Any exception while building or loading the banner is reported as one fixed
                    // error code and message.
                    if (callback != null) {
                        callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
        });
    }

    @Override
    public String getNetworkKey() {
        // The network key, the SDK version and the placement id are all taken from the shared init
        // task.
        return InMobiInitTask.getInstance().getKey();
    }

    @Override
    public String getSdkVersion() {
        return InMobiInitTask.getInstance().getDefaultValue();
    }

    @Override
    public void destroy() {
        // Clearing the listener before destroy stops callbacks for a released banner; nulling the
        // field makes a second destroy do nothing and makes getView return null.
        if (banner != null) {
            banner.setListener(null);
            banner.destroy();
            banner = null;
        }
    }

    @Override
    public String getPlacementId() {
        return InMobiInitTask.getInstance().getName();
    }

    @Override
    public View getView() {
        return banner;
    }
}
