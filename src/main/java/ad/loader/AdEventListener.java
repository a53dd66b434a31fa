/*
 * Event hooks an app-open adapter reports through: load, click, close and failure.
 */
package ad.loader;

import ads.loader.core.report.ReportParams;

public interface AdEventListener {

    void onLoaded();

    void onClicked();

    void onClosed();

    void onFailed(ReportParams adErrors);
}
