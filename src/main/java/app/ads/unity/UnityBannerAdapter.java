/*
 * Loads a Unity Ads banner and hands it out. onLoad rejects an empty placement id, asks the shared
 * UnityAdsProvider to load without waiting for its result, and posts loadBanner to the main
 * thread. loadBanner picks an Activity, maps a size from the extras map, builds a BannerView and
 * relays load, click and leave-application events to loadListener and adListener. The view is kept
 * in bannerView until destroy releases it. getAdView returns it and, on every call after the
 * first, reports shown or a show error.
 */
package app.ads.unity;

import ads.init.StringDecryptor;
import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import app.ads.sdk.core.base.adapter.banner.BannerAdBase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.Map;

public class UnityBannerAdapter extends BannerAdBase {
    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * loadBanner assigns this on the main thread and destroy clears it. It is volatile so a read
     * from another thread sees the latest assignment or null.
     */
    private volatile BannerView bannerView;
    /**
     * Only the first getAdView call skips the shown or show-error notification. Nothing in this
     * class sets the flag back to true.
     */
    private boolean firstCall = true;

    /**
     * The context from AppContext.getContext is used only when there is no current activity. Any
     * context that is not an Activity is rejected below, so only an Activity ever reaches the
     * BannerView constructor.
     */
    private void loadBanner(Map<String, Object> mapExtra){
        Context context = AppContext.getInstance().getCurrentActivity();
        if(context == null){
            AppContext.getInstance();
            context = AppContext.getContext();
        }

        if(context == null){
            if(loadListener != null){
                loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if(!(context instanceof Activity)){
            if(loadListener != null){
                loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // It starts empty, so a missing key or a null value falls through to the dynamic size.
        String sizeStr = "";
        if(mapExtra != null && mapExtra.containsKey(StringDecryptor.decode(new byte[]{}, new byte[]{}))){
            // get AdView size
            Object objSize = mapExtra.get(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            if(objSize != null){
                sizeStr = objSize.toString();
            }
        }

        // convert size
        UnityBannerSize size;

        // Three configured size strings are checked in turn and select 728x90, 300x250 and 320x50.
        // Any other value, including the empty default, uses getDynamicSize for the Activity.
        if (sizeStr.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
            size = new UnityBannerSize(728, 90);
        } else if (sizeStr.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
            size = new UnityBannerSize(300, 250);
        } else if (sizeStr.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
            size = new UnityBannerSize(320, 50);
        } else {
            size = UnityBannerSize.getDynamicSize(context);
        }
        
        // The callbacks read loadListener and adListener from the adapter fields when each event
        // fires, not when the listener is built.
        BannerView.Listener listener = new BannerView.Listener() {

            @Override
            public void onBannerLoaded(BannerView bannerView) {
                if(loadListener != null){
                    loadListener.onLoaded(null);
                }
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                if(loadListener != null){
                    // The SDK error code is turned into text with toString and passed along with
                    // its message.
                    loadListener.onError(errorInfo.errorCode.toString(), errorInfo.errorMessage);
                }
            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                if(adListener != null){
                    adListener.onLeftApplication(true);
                }
            }
        };

        // An exception from the constructor, setListener or load is reported to loadListener as a
        // load error instead of escaping the main-thread runnable.
        try {
            // create new banner
            bannerView = new BannerView((Activity) context, placementId, size);
            bannerView.setListener(listener);
            bannerView.load();
        } catch (Exception ex) {
            if(loadListener != null){
                loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{})).getAdKey());
            }
        }
    }

    @Override
    public String getNetworkVersion() {
        return UnityAdsProvider.getInstance().getVersion();
    }

    @Override
    public void onLoad(Map<String, Object> mapExtra) {
        if (TextUtils.isEmpty(placementId)) {
            /* PlacementID is null or empty */
            if (loadListener != null) {
                loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Both callbacks are empty, so the banner load below is posted right away and does not
        // wait for the provider's outcome.
        UnityAdsProvider.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onFailure(String errorMsg) { }

            @Override
            public void onSuccess() {}

        });
        // load on main thread
        AppContext.getInstance().runOnMainThread(() -> {
            // The BannerView is created and loaded on the main thread, using the mapExtra passed
            // to onLoad.
            loadBanner(mapExtra);
        });

    }

    /**
     * The listener is detached before destroy so the old view no longer calls into this adapter.
     * The reference is then dropped, so a later getAdView (after the first) reports a show error
     * and returns null.
     */
    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.setListener(null);
            bannerView.destroy();
            bannerView = null;
        }
    }

    @Override
    public View getAdView() {
        // the first call only hands out the view; later calls report whether a banner is present
        if(!firstCall){
            // For example, the first call returns the view silently. A second call with a live
            // banner fires notifyShown, and a call after destroy fires notifyShowError.
            if (bannerView == null) {
                notifyShowError(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            } else {
                notifyShown();
            }
        } else {
            firstCall = false;
        }
        return bannerView;
    }

    /**
     * Network version, key and name all come from the shared provider, so banner and rewarded
     * adapters report the same values.
     */
    @Override
    public String getNetworkKey() {
        return UnityAdsProvider.getInstance().getKey();
    }

    @Override
    public String getNetworkName() {
        return UnityAdsProvider.getInstance().getName();
    }
}
