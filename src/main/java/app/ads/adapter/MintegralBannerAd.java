/*
 * Loads and shows one Mintegral banner through BannerAdBase. fill first has ConfigManager
 * initialize the SDK, and on success loadBanner runs on the main thread. loadBanner picks a
 * context, splits adKey into unit and placement ids, chooses a BannerSize from an extras entry and
 * starts the load. Load results go to callback, clicks to listener and impressions to show.
 * createView returns the banner only after loadBanner has built it, and finish releases it.
 */
package app.ads.adapter;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import sdk.core.runtime.base.module.loader.banner.BannerAdBase;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import java.util.Map;

public class MintegralBannerAd extends BannerAdBase {
    /**
     * Null until loadBanner builds it; nulled again in finish.
     */
    private MBBannerView bannerView;

    /**
     * Second part of adKey, set during loadBanner.
     */
    private String placementId;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void fill(Map<String, Object> extras) {
        // An empty adKey fails here, before any SDK initialization.
        if(TextUtils.isEmpty(adKey)){
            if (callback != null) {
                callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The banner is requested only after SDK init succeeds; an init failure message goes to
        // callback.
        ConfigManager.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
                loadBanner(extras);
            }

            @Override
            public void onFailure(String message) {
                if (callback != null) {
                    callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), message);
                }
            }
        });
    }

    private void loadBanner(Map<String, Object> extras){
        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Prefers the current activity and falls back to the application context.
                Context context = AppContext.getInstance().getCurrentActivity();
                if(context==null){
                    context = AppContext.getContext();
                }
                if(context==null){
                    if (callback != null) {
                        callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Checked again because this Runnable runs later than fill's check.
                if(TextUtils.isEmpty(adKey)){
                    if (callback != null) {
                        callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                String unitId;
                try {
                    // Same split as ConfigManager.doLoad: a key with only one part throws on [1],
                    // and the catch forwards the exception message.
                    unitId = adKey.split(StringDecryptor.decode(new byte[]{}, new byte[]{}))[0];
                    placementId = adKey.split(StringDecryptor.decode(new byte[]{}, new byte[]{}))[1];
                    // When a callback is set, an empty half ends the load here.
                    if ((TextUtils.isEmpty(unitId) || TextUtils.isEmpty(placementId)) && callback != null) {
                        callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                }catch (Exception e){
                    if (callback != null) {
                        callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), e.getMessage() );
                    }
                    return;
                }
                bannerView = new MBBannerView(context);
                // Stays empty when extras lack the size entry, which leads to the 320x50 default.
                String size_value = "";
                if(extras!=null && extras.containsKey(StringDecryptor.decode(new byte[]{}, new byte[]{})) ){
                    Object size = extras.get(StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    if(size!=null){
                        size_value = size.toString();
                    }
                }
                // 按尺寸键选择 Banner 尺寸，未匹配时使用 320x50
                int sizeIndex;
                // Switching on hashCode and then checking equals guards against collisions; a
                // string with a matching hash but different text still gets -1.
                switch (size_value.hashCode()){
                    case -559799608:
                        sizeIndex = size_value.equals(StringDecryptor.decode(new byte[]{}, new byte[]{})) ? 1 : -1;
                        break;
                    case -502542422:
                        sizeIndex = size_value.equals(StringDecryptor.decode(new byte[]{}, new byte[]{})) ? 0 : -1;
                        break;
                    case 1540371324:
                        sizeIndex = size_value.equals(StringDecryptor.decode(new byte[]{}, new byte[]{})) ? 2 : -1;
                        break;
                    case 1622564786:
                        sizeIndex = size_value.equals(StringDecryptor.decode(new byte[]{}, new byte[]{})) ? 3 : -1;
                        break;
                    default:
                        sizeIndex = -1;
                        break;
                }
                BannerSize bannerSize;
                // Index 0 is 320x100, 1 is 300x250, 2 is 468x60 and 3 is 728x90; -1 falls to the
                // 320x50 default.
                switch (sizeIndex){
                    case 0:
                        bannerSize = new BannerSize(5, 320, 100);
                        break;
                    case 1:
                        bannerSize = new BannerSize(5, 300, 250);
                        break;
                    case 2:
                        bannerSize = new BannerSize(5, 468, 60);
                        break;
                    case 3:
                        bannerSize = new BannerSize(5, 728, 90);
                        break;
                    default:
                        bannerSize = new BannerSize(5, 320, 50);
                        break;
                }
                // Width matches the parent and height is the banner height in pixels; for example,
                // 50 dp at density 3.0 gives 150.
                bannerView.setLayoutParams(new FrameLayout.LayoutParams(-1, dpToPx(bannerSize.getHeight())));
                bannerView.init(bannerSize, unitId, placementId);
                bannerView.setAllowShowCloseBtn(true);
                bannerView.setRefreshTime(0);
                bannerView.setBannerAdListener(new BannerAdListener() {
                    @Override
                    public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                        if (callback != null) {
                            // Load failures send an empty string as the first error argument.
                            callback.onError("",s);
                        }
                    }

                    @Override
                    public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                        if (callback != null) {
                            // Success carries no payload.
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onLogImpression(MBridgeIds mBridgeIds) {
                        // The SDK's impression event triggers BannerAdBase's show.
                        show();
                    }

                    @Override
                    public void onClick(MBridgeIds mBridgeIds) {
                        if (listener != null) {
                            listener.onClick();
                        }
                    }

                    @Override
                    public void onLeaveApp(MBridgeIds mBridgeIds) {

                    }

                    @Override
                    public void showFullScreen(MBridgeIds mBridgeIds) {

                    }

                    @Override
                    public void closeFullScreen(MBridgeIds mBridgeIds) {

                    }

                    @Override
                    public void onCloseBanner(MBridgeIds mBridgeIds) {

                    }
                });
                bannerView.load();
            }
        });
    }

    @Override
    public String getKey() {
        // Key, URL and app version all delegate to the ConfigManager singleton.
        return ConfigManager.getInstance().getKey();
    }

    @Override
    public String getUrl() {
        return ConfigManager.getInstance().getVersion();
    }

    @Override
    public String getAppVersion() {
        return ConfigManager.getInstance().getDefaultValue();
    }

    @Override
    public View createView() {
        // Returns null before loadBanner has run or after finish.
        return  bannerView;
    }

    @Override
    public void finish() {
        if(bannerView!=null){
            // The listener is detached before release, so release cannot call back into this
            // object.
            bannerView.setBannerAdListener(null);
            bannerView.release();
            bannerView = null;
        }
    }

    public static int dpToPx(float dpVal) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 100 dp at
        // density 1.5 gives 150.5, which becomes 150.
        int result = (int)(dpVal * Resources.getSystem().getDisplayMetrics().density + 0.5F);
        return result;
    }
}
