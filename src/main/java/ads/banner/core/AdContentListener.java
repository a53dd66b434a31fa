/*
 * Notifies show and load of banner content, each with a ReportContext.
 */
package ads.banner.core;

import ads.loader.core.report.ReportContext;

public interface AdContentListener {
    void onShow(ReportContext scheduler);
    void onLoad(ReportContext scheduler);
}
