package adsdk.lib.ads.core.loader.report;

import android.view.View;

import ads.loader.core.report.ReportParams;

/** The callbacks of a promo (house) ad page. */
public final class AdCallbacks {
    private AdCallbacks() {
    }

    public interface Callback {
        void onCancel();

        void onError(ReportParams error);

        void onClick(View view);

        /** The page's close button: the page is left, as a cancel. */
        default void onDismiss() {
            onCancel();
        }

        default void onShow() {
        }

        default void onFinish() {
        }
    }
}
