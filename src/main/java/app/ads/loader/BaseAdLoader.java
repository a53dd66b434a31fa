/*
 * Base class for ad loaders that tracks the load lifecycle of one ad unit. Calling load() reports
 * the request start, then ends the attempt in one of three ways: it fails at once on an empty id,
 * succeeds at once when ResourceCache says the id is ready, or arms a timeout and runs the
 * subclass's doLoad on the app executor. Each attempt ends through onLoaded or onLoadResult. Both
 * clear the shared loading flag, cancel the timeout, report the outcome and post the callback on
 * the main thread. canShow combines the ready, released, expiry and destroyed state.
 */
package app.ads.loader;

import cache.decoder.alt.ByteStringDecoderAlt;
import app.lifecycle.tracker.AppContext;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportParams;
import ad.cache.AdUnitAliases;
import ad.sdk.loader.AdRequestData;

import android.text.TextUtils;

public abstract class BaseAdLoader<D extends AdLoaderCallback, E extends AdInteractionListener> implements AdLoadable, AdStateHolder, PendingLoad {

    /**
     * Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    private static final long EXPIRY_DURATION = 30L * 60L * 1000L;

    protected volatile AdRequestData adRequest;
    protected volatile String stateKey = ByteStringDecoderAlt.decode(new byte[]{},
            new byte[]{});
    protected volatile E adListener;

    private volatile D callback;
    /**
     * Set only in the constructor and never reset by load(), so expiry counts from creation, not
     * from the latest load.
     */
    private volatile long loadStartTime = 0;
    private volatile boolean cached = false;
    private volatile boolean loading;
    private volatile boolean ready;
    private volatile boolean destroyed;
    /**
     * Fires only while an attempt is still loading, turning a timeout into a failure through
     * onLoadResult.
     */
    protected Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (BaseAdLoader.this.loading) {
                BaseAdLoader.this.onLoadResult(AdErrors.create(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), "",
                        ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            }
        }
    };
    protected volatile String adId;
    protected final AdReporter reporter;
    protected volatile boolean released;

    static {
        ByteStringDecoderAlt.decode(new byte[]{},
                new byte[]{});
    }

    public BaseAdLoader(String id) {
        this.adId = id;

        if (TextUtils.isEmpty(id)) {
        }

        this.reporter = new AdReporter(id, getAdType());
        this.loadStartTime = System.currentTimeMillis();
    }

    /**
     * Clearing loading here makes any later failure for the same attempt return early.
     */
    private void setReady(boolean result) {
        this.loading = false;
        this.ready = result;
    }

    /**
     * The delay comes from the request extras when present and nonzero, otherwise from the app
     * default. Any stored value must be a Long for the cast to succeed. The timeout is posted only
     * when stateKey matches the decoded value.
     */
    private void scheduleTimeout() {
        long value = 0L;
        if (adRequest != null && adRequest.extras != null) {
            value = (Long) adRequest.extras.getOrDefault(ByteStringDecoderAlt.decode(new byte[]{},
                    new byte[]{}), 0L);
        }
        if (value == 0L) {
            value = AppContext.getInstance().getDefaultDelay();
        }
        if (ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(stateKey)) {
            AppContext.getInstance().postDelayed(timeoutTask, value);
        }
    }

    public void setAdListener(E listener) {
        this.adListener = listener;
    }

    public void setCallback(D callback) {
        this.callback = callback;
    }

    @Override
    public boolean canShow() {
        return isReady() && !isReleased() && !isExpired() && !isDestroyed();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        this.destroyed = true;
        if (adListener != null) {
            adListener.destroy();
        }
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public String getKey() {
        return adId;
    }

    @Override
    public void setAdUnit(String adUnit) {
        // The unit name is not stored; it is only passed to the reporter as a dropped report.
        reporter.reportDropped(getResponseInfo(), adUnit);
    }

    @Override
    public void load() {
        reporter.startRequest();

        if (TextUtils.isEmpty(adId)) {
            // loading must be true first, or onLoadResult would return without reporting or
            // calling back.
            loading = true;
            onLoadResult(AdErrors.create(ByteStringDecoderAlt.decode(new byte[]{},
                    new byte[]{})));
            return;
        }

        if (ResourceCache.getInstance().isReady(adId)) {
            // Set before onLoaded so it takes the full success path rather than only marking
            // ready.
            loading = true;
            onLoaded();
            return;
        }

        loading = true;
        // Armed before doLoad is queued, so the timeout covers the whole background load.
        scheduleTimeout();
        AppContext.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BaseAdLoader.this.doLoad();
            }
        });
    }

    protected abstract void doLoad();

    /** The unit's ad format, as the placement configs give it. */
    protected String getAdType() {
        return AdUnitAliases.resolveAlias(adId);
    }

    public void release() {
        this.released = true;
        this.callback = null;
        this.adListener = null;
    }

    public boolean isReleased() {
        return released;
    }

    @Override
    public boolean isExpired() {
        long now = System.currentTimeMillis();
        long duration = now - loadStartTime;
        // Uses a strict comparison: at creation + 1,800,000 ms the ad is not yet expired, and at
        // +1,800,001 ms it is.
        return duration > EXPIRY_DURATION;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isReady() {
        return ready;
    }

    public void onClicked() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    /**
     * The cache removal runs before the loading check, so it applies even to failures that arrive
     * after the attempt ended.
     */
    public void onLoadResult(ReportParams params) {
        // 特定错误码时,把该广告从缓存池删除
        if (ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(params.getAppId()) && adRequest != null && adRequest.extras.containsKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})) && ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(adRequest.extras.get(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})))) {
            ResourceCache.getInstance().unregister(this);
        }

        if (!loading) {
            return;
        }

        AppContext.getInstance().removeTask(timeoutTask);
        setReady(false);

        if (callback != null) {
            // The result is built on the calling thread and captured for the main-thread callback.
            final LoadedAd result = new LoadedAd(params);
            AppContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(adId, result);
                }
            });
        }

        // Failures are reported with code 0 and the error's fields.
        reporter.report(getResponseInfo(), 0, params.getDeviceId(), 0, params.getAppId());
    }

    public void onLoaded() {
        // A success arriving after the attempt ended, such as after a timeout, still marks the ad
        // ready but sends no report or callback.
        if (!loading) {
            ready = true;
            return;
        }

        AppContext.getInstance().removeTask(timeoutTask);
        setReady(true);

        // Successes are reported with code 200.
        reporter.report(getResponseInfo(), 200, ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), 200,
                ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));

        if (callback != null) {
            AppContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSucceeded(adId);
                }
            });
        }
    }
}
