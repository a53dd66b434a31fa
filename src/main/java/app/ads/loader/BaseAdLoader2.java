/*
 * Shared load lifecycle for ad loaders. requestAd marks the loader busy and answers at once from
 * ResourceCache when an item exists for the ad unit. Otherwise it may schedule a timeout and runs
 * the subclass's loadAd on AppContext's executor. Completion arrives through onAdLoaded or
 * onError, each acting only while loading is set, cancelling the timeout task, reporting through
 * AdReporter and notifying the listener. The volatile loading and targeting fields are shared
 * between the calling thread, the executor task and the timeout task.
 */
package app.ads.loader;

import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;
import app.lifecycle.tracker.AppContext;
import cache.decoder.alt.ByteStringDecoderAlt;

public abstract class BaseAdLoader2 implements AdProvider {
    protected final String adUnitId;
    protected AdLoadCallback listener;
    /**
     * Posted by scheduleTimeout; if the load is still pending when it fires, it becomes an error
     * through onError.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (loading) {
                onError(AdErrors.create(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), "", ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            }
        }
    };
    /**
     * Gate for completion: onAdLoaded and onError act only while this is true.
     */
    protected volatile boolean loading;
    protected volatile AdTargeting targeting;
    protected final AdReporter reporter;

    static {
        // 触发字符串解码器的初始化
        ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    public BaseAdLoader2(String adUnitId) {
        this.adUnitId = adUnitId;
        // getName() runs here before any subclass constructor body, so subclass fields are still
        // at their defaults.
        this.reporter = new AdReporter(adUnitId, getName());
    }

    /**
     * A timeout is armed only when targeting is null or its channel equals a fixed decoded value.
     * A getTimeoutMs() of 0 uses AppContext's default delay, while for example 5000 posts the task
     * after 5000 ms.
     */
    private void scheduleTimeout(AdTargeting targeting) {
        if (targeting == null || ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(targeting.getChannel())) {
            long timeout = targeting == null || targeting.getTimeoutMs() == 0
                    ? AppContext.getInstance().getDefaultDelay()
                    : targeting.getTimeoutMs();
            AppContext.getInstance().postDelayed(timeoutTask, timeout);
        }
    }

    private void setLoading(boolean state) {
        loading = false;
    }

    @Override
    public String getKey() {
        return adUnitId;
    }

    @Override
    public void load() {

    }

    public void onError(ReportParams error) {
        // A matching error app id and channel pair unregisters this loader from ResourceCache even
        // when no load is pending.
        if (ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(error.getAppId()) &&
            targeting != null &&
            ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(targeting.getChannel())) {
            ResourceCache.getInstance().unregister(this);
        }

        if (!loading) {
            return;
        }

        // Cancelling the timeout first keeps timeoutTask from raising a second error for this
        // load.
        AppContext.getInstance().removeTask(timeoutTask);
        setLoading(false);
        if(listener != null){
            // Errors reach the listener through onAdReady as a LoadedAd, and are reported with
            // null ad info and 0 codes.
            LoadedAd callback = new LoadedAd(error);
            listener.onAdReady(adUnitId, callback);
        }
        reporter.report(null, 0, error.getDeviceId(), 0, error.getAppId());
    }

    public void requestAd(AdTargeting targeting) {
        reporter.startRequest();
        this.loading = true;
        this.targeting = targeting;

        // A cache hit completes synchronously on the caller's thread, with no timeout and no
        // loadAd call.
        AdSource source = ResourceCache.getInstance().getItem(adUnitId, false);
        if (source != null) {
            onAdLoaded(source.getTrackInfo());
            return;
        }
        scheduleTimeout(this.targeting);

        AppContext.getExecutor().execute(() -> loadAd(this.targeting));
    }

    public abstract void loadAd(AdTargeting targeting);

    public void setListener(AdLoadCallback listener) {
        this.listener = listener;
    }

    public void onAdLoaded(AdInfo adInfo) {
        if (!loading) {
            return;
        }
        AppContext.getInstance().removeTask(timeoutTask);
        setLoading(true);
        // Success is reported with 200 as both codes before the listener hears onAdLoaded.
        reporter.report(adInfo, 200,
                ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}),
                200, ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        if (listener != null) {
            listener.onAdLoaded(adUnitId);
        }
    }
}
