/*
 * Loads rewarded ads for a placement through AbstractAdLoader and shows the loaded adapter.
 * bindListener stores the caller's AdEventListener on the request data. createFetchTask passes it
 * to a RewardedListenerHolder that reports the load outcome. loadAd checks readiness, fills in the
 * adapter's record, and shows the adapter on the main thread behind a new RewardedAdHandler.
 * reportError sends errors against that same record.
 */
package ads.rewarded;

import ad.sdk.loader.AdListenerBase;
import ad.sdk.loader.AbstractAdLoader;
import ads.init.StringDecryptor;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdjustEvents;
import app.device.DeviceUtils;
import app.lifecycle.tracker.AppContext;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

public final class RewardedAdLoader extends AbstractAdLoader<RewardedRequestData> {
    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }
    public RewardedAdLoader(String placement) {
        super(placement);
    }

    /**
     * Fills in the record before each display. The display name is the tag, or the placement when
     * the tag is empty. The origin is a fresh id, and the duration field receives the current
     * elapsedRealtime. reportWithDataKey then sends the record.
     */
    private void applyAdSettings(BaseRewardedAdapter adapter) {
        adapter.getRecord().setDisplayName(TextUtils.isEmpty(this.tag) ? this.placement: this.tag);
        adapter.getRecord().setOrigin(DeviceUtils.generateUuidSimple());
        adapter.getRecord().setDurationMs(SystemClock.elapsedRealtime());
        new AdjustEvents.AdPreloader().reportWithDataKey(adapter.getRecord());
    }

    public  final void reportError(ReportParams error) {
        // Without an entry whose report is a rewarded adapter, there is no record to attach the
        // error to, so it is dropped.
        if (entry == null || !(entry.getReport() instanceof BaseRewardedAdapter)) {
            return;
        }
        final BaseRewardedAdapter adapter = (BaseRewardedAdapter) entry.getReport();
        new AdjustEvents.AdPreloader().report(adapter.getRecord(), Integer.valueOf(error.getAppId()), error.getDeviceId());
    }

    @Override
    public  final AdListenerBase createFetchTask(RewardedRequestData requestData) {
        RewardedListenerHolder holder = new RewardedListenerHolder();
        holder.setListener(requestData.listener);
        return holder;
    }


    /**
     * The listener is put on the request data, where createFetchTask reads it, before the load
     * starts.
     */
    public final void bindListener(RewardedRequestData entry, AdEventListener listener) {
        entry.listener = listener;
        super.load(entry);
    }

    public final synchronized void loadAd(Activity activity, AdEventListener l) {

        // When not ready, the listener gets onShowFailed with a context built from no scheduler,
        // and the error is reported too.
        if (!isReady()) {
            ReportParams error = AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{}), "", StringDecryptor.decode(new byte[]{}, new byte[]{}));
            if (l != null) {
                l.onShowFailed(error, ReportContext.forScheduler(null));
            }
            this.reportError(error);
            return;
        }
        if (entry != null && entry.getReport() instanceof BaseRewardedAdapter) {
            final BaseRewardedAdapter adapter = (BaseRewardedAdapter) entry.getReport();
            applyAdSettings(adapter);
            // Each show gets its own RewardedAdHandler bound to this adapter and listener,
            // installed as the adapter's callback.
            AppContext.getInstance().runOnMainThread(() -> adapter.showAd(activity, new RewardedAdHandler(adapter, l)));
            return;
        }
        // Ready but without a rewarded adapter: one error is reported and a separate one goes to
        // the listener with a null context.
        reportError(AdErrors.createFromKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        ReportParams error = AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{}), "", StringDecryptor.decode(new byte[]{}, new byte[]{}));
        if (l != null) {
            l.onShowFailed(error, null);
        }
    }


}
