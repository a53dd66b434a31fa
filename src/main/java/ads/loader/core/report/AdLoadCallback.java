package ads.loader.core.report;

/**
 * Result of an adapter's load (ReportScheduler.start): the tracker of the loaded ad, or the
 * network's error code and message.
 */
public interface AdLoadCallback {
    void onSuccess(AdTracker tracker);

    void onError(String code, String message);
}
