/*
 * Loads banners by attaching the event callback to each request before starting the load, and
 * wraps that callback in a BannerEventRelay when a fetch task is requested.
 */
package ads.banner.core;

import ad.sdk.loader.AdListenerBase;
import ad.sdk.loader.AbstractAdLoader;

public final class BannerLoader extends AbstractAdLoader<BannerRequest> {
    public BannerLoader(final String tag) {
        super(tag);
    }

    @Override
    public final AdListenerBase createFetchTask(BannerRequest requestData) {
        BannerEventRelay impl = new BannerEventRelay();
        impl.setCallback(requestData.listener);
        return impl;
    }

    public final void loadWith(BannerRequest request, BannerView2 view, BannerEventCallback listener) {
        // This must happen before load so that createFetchTask finds the listener on the request;
        // because the request is mutated, reusing it replaces the earlier callback.
        request.listener = listener;
        super.load(request);
    }
}
