/*
 * Events an AdapterSettings subclass can raise through the listener that start stores.
 */
package ads.mediation.interstitial;

import ads.loader.core.report.ReportParams;

public interface InterstitialEvents {
    void onClicked();

    void onClosed();

    void onError(ReportParams reportParams);

    void onOpened();

    void onShown();
}
