package ads.loader.base;

import android.view.ViewGroup;

import app.ads.revenue.AdInfo;
import sdk.core.runtime.base.module.loader.Task2;

/** A loaded native ad (the native request's response): renders into the caller's layout and tells its listener of clicks and paid revenue. */
public abstract class NativeAdBase extends Task2 {
    public interface EventListener {
        void onClicked();

        void onRevenuePaid();
    }

    public volatile EventListener eventListener;
    private final AdInfo adInfo = new AdInfo();

    public final AdInfo getAdInfo() {
        return adInfo;
    }

    protected final void notifyClicked() {
        if (eventListener != null) eventListener.onClicked();
    }

    protected final void notifyRevenuePaid() {
        if (eventListener != null) eventListener.onRevenuePaid();
    }

    public abstract ViewGroup renderAdView(LoadOptionsBase option);

    public abstract void destroy();
}
