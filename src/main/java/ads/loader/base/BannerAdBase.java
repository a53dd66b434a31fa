package ads.loader.base;

import android.view.View;

/**
 * Base of the banner network loaders (the AppLovin MAX banner): a loader whose ad is a view,
 * with the listener of the shown banner's clicks and paid events and its auto refresh.
 */
public abstract class BannerAdBase extends AdAdapter {
    public volatile NativeAdBase.EventListener interactionListener;

    public abstract View getView();

    public abstract void pauseAutoRefresh();

    public abstract void resumeAutoRefresh();
}
