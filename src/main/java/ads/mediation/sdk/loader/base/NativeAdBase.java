package ads.mediation.sdk.loader.base;

import android.view.View;

import app.ads.revenue.AdInfo;
import sdk.core.runtime.base.module.loader.Task2;

/** A loaded native ad (the native request's response): renders into the caller's views and tells its listener of the show events. */
public abstract class NativeAdBase extends Task2 {
    public interface EventListener {
        void onImpression();

        void onClicked();

        void onClosed();

        void onLeftApplication();
    }

    public volatile EventListener eventListener;
    private final AdInfo adInfo = new AdInfo();

    public final AdInfo getAdInfo() {
        return adInfo;
    }

    protected final void notifyImpression() {
        if (eventListener != null) eventListener.onImpression();
    }

    protected final void notifyClicked() {
        if (eventListener != null) eventListener.onClicked();
    }

    protected final void notifyClosed() {
        if (eventListener != null) eventListener.onClosed();
    }

    protected final void notifyLeftApplication() {
        if (eventListener != null) eventListener.onLeftApplication();
    }

    public abstract void destroy();

    public abstract View renderView(LoadOptionsBase options);
}
