/*
 * Runs one upload of a DeviceInfoPacket with its ResponseParser. On success it raises the
 * frequency cap's access count and may bump a stored counter. On failure it reports the triggering
 * lifecycle event. It then marks the ConnectivityGate as not busy so another sync can start.
 */
package sdk.analytics.core.event;

import sdk.analytics.core.control.frequency.FrequencyCapManager;
import app.net.http.request.BaseRequest;
import app.net.http.request.RequestResult;
import app.referrer.AppContextHolder;

public class SyncRunnable implements Runnable {
    public final DeviceInfoPacket request;
    public final ConnectivityGate checker;
    public final ResponseParser reportSink;
    public final LifecycleEvent trigger;
    
    public SyncRunnable(ConnectivityGate connectivityGate, DeviceInfoPacket deviceInfoUploader, ResponseParser configResponseHandler, LifecycleEvent syncTrigger) {
        checker = connectivityGate;
        request = deviceInfoUploader;
        reportSink = configResponseHandler;
        trigger = syncTrigger;
    }
    
    @Override
    public void run() {
        RequestResult result = BaseRequest.execute2(request, reportSink);
        // Integer.MIN_VALUE stands for a null result, so a missing response takes the failure
        // branch.
        int type = Integer.MIN_VALUE;
        if (null != result) {
            type = result.type;
        }
        if (type == 0) {
            FrequencyCapManager.getInstance().incrementAccCount();
            // The counter is bumped only when CloudConfig's last sync time reads below 600000. For
            // example, a stored 3 becomes 4.
            if (CloudConfig.getLastSyncTime() < 600000L) {
                int current = ReportHelper.getPrefInt("", 0) + 1;
                AppContextHolder.getContext().getSharedPreferences("", 0).edit().putInt("", current).apply();
            }
        } else {
            AnalyticsReporter.reportAr(trigger, null, -1, -1);
        }
        // Cleared after both branches. It is reached only if nothing above throws.
        checker.busy = false;
    }
}
