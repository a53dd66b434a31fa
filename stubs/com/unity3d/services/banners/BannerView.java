// Stand-in for Unity Ads (com.unity3d), which is not served: called members only.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/** Every load succeeds. */
public class BannerView extends RelativeLayout {
    private Listener listener;

    public interface IListener {
        void onBannerLoaded(BannerView view);
        void onBannerClick(BannerView view);
        void onBannerFailedToLoad(BannerView view, BannerErrorInfo info);
        void onBannerLeftApplication(BannerView view);
    }

    public static class Listener implements IListener {
        public void onBannerLoaded(BannerView view) {}
        public void onBannerShown(BannerView view) {}
        public void onBannerClick(BannerView view) {}
        public void onBannerFailedToLoad(BannerView view, BannerErrorInfo info) {}
        public void onBannerLeftApplication(BannerView view) {}
    }

    public BannerView(Activity activity, String placementId, UnityBannerSize size) { super(activity); }

    public void setListener(Listener listener) { this.listener = listener; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) { listener.onBannerLoaded(this); listener.onBannerShown(this); } });
    }

    public void destroy() {}
}
