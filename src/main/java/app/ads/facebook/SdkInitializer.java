/*
 * Singleton InitTask that initializes Audience Network and supplies the key, name and version
 * reported by the ad adapters. doLoad starts SDK initialization on the main thread and passes the
 * result's success flag and message to finishLoad. isAvailable asks the SDK whether it is already
 * initialized, and onReady hands a bidder token to the callback.
 */
package app.ads.facebook;

import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;
import sdk.core.runtime.base.module.loader.InitTask;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;

public class SdkInitializer extends InitTask {
    private static volatile SdkInitializer instance;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    protected SdkInitializer() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the protected constructor
     * keeps outside code in other packages on this accessor.
     */
    public static synchronized SdkInitializer getInstance() {
        if (instance == null) {
            instance = new SdkInitializer();
        }
        return instance;
    }

    @Override
    public void doLoad(final Context context, Attribute networkConfig) {
        // Initialization is started from the main thread, and the listener's result feeds
        // finishLoad.
        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AudienceNetworkAds.buildInitSettings(context).withInitListener(
                        result -> finishLoad(result.isSuccess(), result.getMessage())
                ).initialize();
            }
        });
    }

    @Override
    public String getKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected boolean isAvailable(Context context) {
        if (AudienceNetworkAds.isInitialized(context)) {
            return true;
        }
        return false;
    }

    @Override
    public String getDefaultValue() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The token is delivered through callback.onError. An Exception delivers an empty string
     * instead, and any other Throwable delivers an empty string and is then rethrown.
     */
    @Override
    public void onReady(InitTask.ErrorCallback callback) {
        String bidderToken;
        try {
            bidderToken = BidderTokenProvider.getBidderToken(AppContext.getContext());
        } catch (Exception e) {
            callback.onError("");
            return;
        } catch (Throwable e) {
            callback.onError("");
            throw e;
        }
        callback.onError(bidderToken);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
