/*
 * Base for banner ads. Subclasses supply the view. The shared shown flag makes whichever of
 * loadUrl or show runs first send one analytics report through the reporter, and later calls skip
 * the report. Listener events go to the BannerAdListener passed to setListener.
 */
package sdk.core.runtime.base.module.loader.banner;

import sdk.core.runtime.base.module.loader.AdBase;

import ads.init.StringDecryptor;

import sdk.core.internal.common.analytics.AnalyticsLogger;

import android.view.View;

public abstract class BannerAdBase extends AdBase {

    public BannerAdListener listener;
    /**
     * Set once by either loadUrl or show and never reset, so each instance sends at most one
     * report.
     */
    private boolean shown;

    public void loadUrl(String str) {
        if (!shown) {
            shown = true;
            AnalyticsLogger.getInstance().prepare(getReporter());
            getReporter().setMessage(str);
            AnalyticsLogger.getInstance().report(getReporter());
        }
    }

    public void show() {
        if (!shown) {
            shown = true;
            AnalyticsLogger.getInstance().prepare(getReporter());
            getReporter().setTimestamp(System.currentTimeMillis());
            AnalyticsLogger.getInstance().report(getReporter());
        }
        // Runs on every call to show, not only the first, so onClose fires even when the report is
        // skipped.
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public String getName() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final boolean isEnabled() {
        return createView() != null;
    }

    public abstract View createView();

    public final void setListener(BannerAdListener bannerAdListener) {
        this.listener = bannerAdListener;
    }
}
