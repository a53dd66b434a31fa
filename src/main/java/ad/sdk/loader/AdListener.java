package ad.sdk.loader;

import ads.loader.core.report.ReportContext;

/** Listener of a rewarded ad: the format's events plus the reward granted. */
public interface AdListener extends AdEventListener {

    void onAdRewardGranted(ReportContext ad);
}
