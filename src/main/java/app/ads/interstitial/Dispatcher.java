/*
 * Holds a process-wide on/off flag. While the flag is on, applyStatus rewrites the status of a
 * ReportRecord whose URL equals a decoded target string. Any other record, or a null one, is
 * returned unchanged.
 */
package app.ads.interstitial;

import sdk.core.runtime.base.report.ReportRecord;
import app.adapter.registry.StringDecoder;

public class Dispatcher {

    /**
     * Volatile, so a setEnabled call on one thread, such as from InterstitialAd2's constructor, is
     * seen by applyStatus on other threads.
     */
    private static volatile boolean enabled;

    public static ReportRecord applyStatus(ReportRecord loaderPage) {
        if (isEnabled() && loaderPage != null) {
            String targetUrl = StringDecoder.decryptString(new byte[]{-20}, new byte[]{-36, 6});
            // With the decoded string as the receiver, a record whose URL is null simply fails the
            // match.
            if (targetUrl.equals(loaderPage.getUrl())) {
                loaderPage.setStatus(StringDecoder.decryptString(new byte[]{23}, new byte[]{}));
            }
        }
        return loaderPage;
    }

    public static void setEnabled(boolean status) {
        enabled = status;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
