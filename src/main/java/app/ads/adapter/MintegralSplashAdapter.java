/*
 * Adapts the Mintegral splash SDK to the AdProvider contract, with its load and show listeners
 * built once as fields. fill checks adConfig and waits for ConfigManager. loadAd then splits
 * adConfig into app and placement ids and, on the main thread, creates an MBSplashHandler,
 * attaches both listeners and preloads. loadListener relays load results to loadCallback, and
 * showListener relays display events to listener. doLoad shows the ad once the handler reports
 * ready, and finish destroys the handler.
 */
package app.ads.adapter;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import sdk.core.runtime.base.module.loader.provider.AdProvider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;

import java.util.Map;

public class MintegralSplashAdapter extends AdProvider {
    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Created inside the main-thread task posted by loadAd, so it can still be null just after
     * loadAd returns.
     */
    private MBSplashHandler splashHandler;
    /**
     * Second part of adConfig; the main-thread task reads it when constructing the handler.
     */
    private String placementId;
    /**
     * One instance serves every handler that loadAd creates, because the same field is registered
     * on each new handler.
     */
    private final MBSplashShowListener showListener = new MBSplashShowListener() {
        @Override
        public void onShowSuccessed(MBridgeIds mBridgeIds) {
            if (listener != null) {
                listener.onShow();
            }
        }

        @Override
        public void onShowFailed(MBridgeIds mBridgeIds, String s) {
            if (listener != null) {
                listener.onResult(AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{}), "", s));
            }
        }

        // A click is reported to listener as onPause and a dismiss as onResume, rather than as
        // click and close events.
        @Override
        public void onAdClicked(MBridgeIds mBridgeIds) {
            if (listener != null) {
                listener.onPause();
            }
        }

        @Override
        public void onDismiss(MBridgeIds mBridgeIds, int i) {
            if (listener != null) {
                listener.onResume();
            }
        }

        @Override
        public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {

        }

        @Override
        public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {

        }

        @Override
        public void onAdTick(MBridgeIds mBridgeIds, long l) {

        }
    };

    /**
     * Registered on each new handler before preLoad, so the load outcome always reaches
     * loadCallback when one is set.
     */
    private final MBSplashLoadListener loadListener = new MBSplashLoadListener() {
        @Override
        public void onLoadSuccessed(MBridgeIds mBridgeIds, int i) {
            if (loadCallback != null) {
                loadCallback.onSuccess(null);
            }
        }

        @Override
        public void onLoadFailed(MBridgeIds mBridgeIds, String s, int i) {
            if (loadCallback != null) {
                // The SDK's failure message is forwarded as the error text.
                loadCallback.onError("", s);
            }
        }

        @Override
        public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean b) {

        }
    };

    @Override
    public void doLoad(Activity activity) {
        if (splashHandler != null && activity != null) {
            if (splashHandler.isReady()) {
                splashHandler.show(activity);
            }
        } else {
            if (listener != null) {
                listener.onResult(AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    @Override
    public void fill(Map<String, Object> objectMap) {
        if (TextUtils.isEmpty(adConfig)) {
            if (loadCallback != null) {
                loadCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ConfigManager.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
                // loadAd runs on whatever thread delivers this completion; only the handler work
                // inside it is posted to the main thread.
                loadAd();
            }

            @Override
            public void onFailure(String error) {
                if (loadCallback != null) {
                    loadCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), error);
                }
            }
        });
    }

    @Override
    public String getAppId() {
        return ConfigManager.getInstance().getKey();
    }

    @Override
    public String getAppVersion() {
        return ConfigManager.getInstance().getBuildVersion();
    }

    /**
     * Destroys the SDK handler but leaves the field set, so the reference survives until the next
     * loadAd replaces it.
     */
    @Override
    public void finish() {
        if (splashHandler != null) {
            splashHandler.onDestroy();
        }
    }

    @Override
    public String getUrl() {
        return ConfigManager.getInstance().getVersion();
    }

    @Override
    public boolean isEnabled() {
        return splashHandler != null && splashHandler.isReady();
    }

    private void loadAd() {
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            if (loadCallback != null) {
                loadCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String appId;
        // adConfig carries the app id and the placement id
        try {
            // Index 0 of the split is the app id and index 1 the placement id. A config without
            // the separator throws at index 1, and the catch reports that as a load error with the
            // exception message.
            appId = adConfig.split(StringDecryptor.decode(new byte[]{}, new byte[]{}))[0];
            placementId = adConfig.split(StringDecryptor.decode(new byte[]{}, new byte[]{}))[1];
            if ((TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) && loadCallback != null) {
                loadCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
                return;
            }
        } catch (Exception e) {
            if (loadCallback != null) {
                loadCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
            return;
        }
        // The anonymous Runnable can capture appId because every path that leaves it unassigned
        // returns first, which makes it effectively final.
        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                splashHandler = new MBSplashHandler(appId, placementId);
                // The load timeout of 10 is set and both listeners are attached before preLoad, so
                // no load or show callback is fired into an unconfigured handler.
                splashHandler.setLoadTimeOut(10);
                splashHandler.setSplashLoadListener(loadListener);
                splashHandler.setSplashShowListener(showListener);
                splashHandler.preLoad();
            }
        });

    }
}
