package app.ads.bridge;

import android.content.Context;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Makes the "flutter.trade/ads/ad_widget" platform views: an empty frame per view id, kept by the
 * native handler, which puts the ad into it when Dart asks to show one there.
 */
public final class RewardViewFactory extends PlatformViewFactory {

    private final AdHolder handler;

    public RewardViewFactory(AdHolder handler) {
        super(StandardMessageCodec.INSTANCE);
        this.handler = handler;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        AdsPlatformView view = new AdsPlatformView(context);
        String id = String.valueOf(viewId);
        view.setViewId(id);
        handler.platformViews.put(id, view);
        return view;
    }
}
