package app.ads.loader;

import cache.decoder.alt.ByteStringDecoderAlt;
import app.lifecycle.tracker.AppContext;
import app.ads.sdk.base.runtime.executor.BackgroundExecutor;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportParams;
import app.ads.sdk.base.runtime.request.AdRequestData;

import android.text.TextUtils;

public abstract class BaseAdLoader<D extends AdLoaderCallback, E extends AdInteractionListener> implements AdLoadable, AdStateHolder {

    private static final long EXPIRY_DURATION = 30L * 60L * 1000L;

    protected volatile AdRequestData requestData;
    protected volatile String stateKey = ByteStringDecoderAlt.decode(new byte[]{},
            new byte[]{});
    protected volatile E adListener;

    private volatile D callback;
    private volatile long loadStartTime = 0;
    private volatile boolean cached = false;
    private volatile boolean loading;
    private volatile boolean ready;
    private volatile boolean destroyed;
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

    private void setReady(boolean result) {
        this.loading = false;
        this.ready = result;
    }

    private void scheduleTimeout() {
        long value = 0L;
        if (requestData != null && requestData.values != null) {
            value = (Long) requestData.values.get(ByteStringDecoderAlt.decode(new byte[]{},
                    new byte[]{}));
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
    public void setAdUnit(String adUnit) {
        reporter.reportAdUnit(getAdFormat(), adUnit);
    }

    @Override
    public void load() {
        reporter.reportRequest(getAdType());
        reporter.flush();

        if (TextUtils.isEmpty(adId)) {
            onLoadResult(AdErrors.fromMessage(ByteStringDecoderAlt.decode(new byte[]{},
                    new byte[]{})));
            return;
        }

        if (ResourceCache.getInstance().isReady(adId)) {
            loading = true;
            onLoaded();
            return;
        }

        loading = true;
        scheduleTimeout();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BaseAdLoader.this.doLoad();
            }
        });
    }

    protected abstract void doLoad();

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

    public void onLoadResult(ReportParams params) {
        // 特定错误码时,把该广告从缓存池删除
        if (ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(params.getCode()) && requestData != null && requestData.values.containsKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})) && ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(requestData.values.get(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})))) {
            ResourceCache.getInstance().unregister(this);
        }

        if (!loading) {
            return;
        }

        AppContext.getInstance().removeTask(timeoutTask);
        setReady(false);

        if (callback != null) {
            final LoadedAd result = new LoadedAd(params);
            AppContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(adId, result);
                }
            });
        }

        reporter.reportError(params.getAppId(), params.getDeviceId(), params.getCode(), params.getVersion());
    }

    public void onLoaded() {
        if (!loading) {
            ready = true;
            return;
        }

        AppContext.getInstance().removeTask(timeoutTask);
        setReady(true);

        reporter.reportSuccess(getAdFormat(), 200, ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), 200,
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
