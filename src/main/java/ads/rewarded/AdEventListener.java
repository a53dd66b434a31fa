/*
 * Receives the rewarded-ad events that the loader, listener holder and display handler raise: load
 * results as ReportParams, display events with a ReportContext.
 */
package ads.rewarded;

import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;

public interface AdEventListener {
    void onRewarded(ReportContext context);

    void onLoaded();

    void onShowed(ReportContext context);

    void onDismissed(ReportContext context);

    void onFailedToLoad(ReportParams error);

    void onShowFailed(ReportParams error, ReportContext context);

    void onClicked(ReportContext context);

    void onClosed(ReportContext context);
}
