/*
 * Runs one ad fetch: start records the placement and slot id, builds a ReportScheduler module from
 * the placement's config and starts it with a version value plus the request extras. On success
 * the scheduler and tracker go into AdManager under the slot id; on error the code and description
 * become ReportParams. Unless loaded is set, success calls fallback and error calls handleError;
 * finish follows each outcome.
 */
package ad.sdk.loader;

import android.os.SystemClock;

import ads.init.StringDecryptor;
import app.config.ConfigStore;
import app.device.ReflectionFactory;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.AdLoadCallback;
import ads.loader.core.report.ReportParams;
import ads.loader.core.report.ReportScheduler;
import ads.loader.core.report.AdTracker;
import app.ads.revenue.AdInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class AdListenerBase {

    protected volatile String slotId;
    protected volatile String placement;
    protected volatile boolean loaded;
    protected volatile ReportScheduler entry;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public abstract void finish();

    public abstract void fallback();

    /**
     * 处理错误状态。
     */
    public abstract void handleError(ReportParams info);

    private void requestAd(AdRequestData params) {
        this.entry = ReflectionFactory.createModule(ConfigStore.getInstance().getDecodedPart(this.placement));
        // A null module ends the fetch here: the error goes to the subclass directly, without the
        // loaded check, and then finish runs.
        if (entry == null) {
            String message = StringDecryptor.decode(new byte[]{}, new byte[]{});
            ReportParams info = AdErrors.create(message, "", "");
            handleError(info);
            finish();
            return;
        }
        entry.setSubChannel(this.placement);
        entry.setSessionId(slotId);
        AdInfo record = entry.getRecord();
        record.ignoreEndedTime(SystemClock.elapsedRealtime());
        String versionName = ConfigStore.getInstance().getSecondPart(this.placement);
        entry.setVersion(versionName);
        Map<String, Object> res = new HashMap<>();
        res.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), versionName);
        // Request extras are added after the version value, so an extra with the same key
        // overrides it.
        res.putAll(params.extras);
        entry.start(res, new AdLoadCallback() {
            @Override
            public void onError(String code, String desc) {
                // Both callbacks stamp the record with the elapsed-realtime clock at the moment
                // the result arrives.
                entry.getRecord().setStartedAt(SystemClock.elapsedRealtime());
                String message = StringDecryptor.decode(new byte[]{}, new byte[]{});
                handleResult(AdErrors.create(message, code, desc));
            }

            @Override
            public void onSuccess(AdTracker tracker) {
                // Stored before notifying, so a loader resolving this slot id in fallback or
                // finish can already take the entry.
                AdManager.getInstance().putEntry(slotId, entry, tracker);
                entry.getRecord().setStartedAt(SystemClock.elapsedRealtime());
                if (tracker != null) {
                    tracker.setRecord(entry.getRecord());
                }
                handleEmpty();
            }
        });
    }

    private void handleResult(ReportParams info) {
        if (!loaded) {
            handleError(info);
        }
        finish();
    }

    private void handleEmpty() {
        if (!loaded) {
            fallback();
        }
        finish();
    }

    protected void start(String currPlatform, AdRequestData params) {
        this.placement = currPlatform;
        this.slotId = params.slotId;
        requestAd(params);
    }
}
