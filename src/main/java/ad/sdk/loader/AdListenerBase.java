package ad.sdk.loader;

import android.os.SystemClock;

import app.lifecycle.tracker.StringDecoder;
import app.config.ConfigStore;
import ad.sdk.mediation.core.base.factory.ReportFactory;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.Callback2;
import ads.loader.core.report.ReportParams;
import ads.loader.core.report.ReportScheduler;
import ad.sdk.mediation.core.base.report.ReportTracker;
import app.ads.revenue.AdInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class AdListenerBase {

    protected volatile String slotId;
    protected volatile String placement;
    protected volatile boolean loaded;
    protected volatile ReportScheduler entry;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public abstract void finish();

    public abstract void fallback();

    /**
     * 处理错误状态。
     */
    public abstract void handleError(ReportParams info);

    private void requestAd(AdRequestData params) {
        this.entry = ReportFactory.createModule(ConfigStore.getInstance().getDecodedPart(this.placement));
        if (entry == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            ReportParams info = AdErrors.createParams(message, "", "");
            handleError(info);
            finish();
            return;
        }
        entry.setChannel(this.placement);
        entry.setSessionId(slotId);
        AdInfo record = entry.getRecord();
        record.ignoreEndedTime(SystemClock.elapsedRealtime());
        String versionName = ConfigStore.getInstance().getSecondPart(this.placement);
        entry.setVersion(versionName);
        Map<String, Object> res = new HashMap<>();
        res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName);
        res.putAll(params.extras);
        entry.start(res, new Callback2() {
            @Override
            public void onEvent(String code, String desc) {
                entry.getRecord().setStartedAt(SystemClock.elapsedRealtime());
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                handleResult(AdErrors.createParams(message, code, desc));
            }

            @Override
            public void onSuccess(ReportTracker tracker) {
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
