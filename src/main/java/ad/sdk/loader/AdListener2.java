/*
 * Receives a load result as ReportParams, or a loaded signal.
 */
package ad.sdk.loader;

import ads.loader.core.report.ReportParams;

public interface AdListener2 {

    void onResult(ReportParams info);

    void onAdLoaded();

}
