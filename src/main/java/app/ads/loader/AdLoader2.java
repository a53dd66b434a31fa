/*
 * Facade loader that picks a concrete loader at load time and hands the request to it. load()
 * first checks a remote switch. It then either uses the provider name given through
 * AdLoaderBuilder or resolves one from the ad unit id via ConfigStore and ProviderRegistry, and
 * createProvider builds a HostList or a NativeAdLoader as the delegate. The delegate receives this
 * object's listener and targeting and runs requestAd, while every failure on the way goes to the
 * inherited onError. setListener is forwarded to the delegate once it exists, so both objects
 * notify the same callback.
 */
package app.ads.loader;

import ads.loader.core.report.AdErrors;
import app.ads.core.runtime.config.remote.Switches;
import app.config.ConfigStore;
import app.lifecycle.tracker.AppContext;
import app.ads.core.mediation.base.ProviderRegistry;
import cache.decoder.alt.ByteStringDecoderAlt;

import android.content.Context;
import android.text.TextUtils;

/**
 * 广告加载器（代理模式）
 */
public final class AdLoader2 extends BaseAdLoader2 {
    /**
     * Concrete loader that does the work; it is null until load() resolves a provider, and stays
     * null if the name matches neither known provider.
     */
    private BaseAdLoader2 delegate;
    private String providerName;

    static {
        // 触发字符串解码器的初始化
        ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Without a provider name, load() resolves one from the ad unit id.
     */
    AdLoader2(String adUnitId, AdTargeting loadParams) {
        super(adUnitId);
        this.targeting = loadParams;
    }
    AdLoader2(String adUnitId, String providerName, AdTargeting loadParams) {
        super(adUnitId);
        this.providerName = providerName;
        this.targeting = loadParams;
    }

    /**
     * Reports the delegate's name once one exists. Before that, including the call made from the
     * base constructor while delegate is still null, it falls back to a fixed decoded name.
     */
    @Override
    public final String getName() {
        if (delegate != null) {
            return delegate.getName();
        }
        return ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Left empty because work goes through load(), which calls the delegate's requestAd instead.
     */
    @Override
    public final void loadAd(AdTargeting targeting) {

    }

    @Override
    public final void load() {
        // the load has begun: a failure before the delegate takes over is answered once
        loading = true;
        // A disabled load switch ends the attempt before any provider is looked up.
        if (!Switches.getInstance().isLoadEnabled()) {
            onError(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // An explicit provider name skips the registry lookup.
        if (TextUtils.isEmpty(providerName)) {
            resolveProvider();
        }else{
            createProvider(providerName);
        }

        // 代理执行加载
        if (delegate == null) {
            // A null delegate means resolution failed or the name matched no provider. If an
            // earlier step already called onError, loading is now false and this second call
            // returns before reaching the listener.
            onError(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // The listener is handed over before requestAd, so a result from the delegate reaches the
        // caller's callback, including a cached hit answered synchronously.
        delegate.setListener(this.listener);
        delegate.requestAd(this.targeting);
    }

    @Override
    public final void setListener(AdLoadCallback listener) {
        super.setListener(listener);
        if (delegate != null) {
            delegate.setListener(listener);
        }
    }

    /**
     * Maps the ad unit id to a task id through ConfigStore's first part, then the task id to a
     * provider name through ProviderRegistry. An empty result at any step reports an error and
     * leaves delegate null.
     */
    private void resolveProvider() {
        if (TextUtils.isEmpty(adUnitId)) {
            onError(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            return;
        }
        String taskId = ConfigStore.getInstance().getFirstPart(adUnitId);
        if (TextUtils.isEmpty(taskId)) {
            onError(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            return;
        }
        String provider = ProviderRegistry.lookup(taskId);
        if (TextUtils.isEmpty(provider)) {
            onError(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            return;
        }
        createProvider(provider);
    }

    /**
     * Without an application context from AppContext, no delegate is built.
     */
    private void createProvider(String providerName){
        Context context = AppContext.getContext();
        if (context == null) {
            onError(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // The name is compared with two fixed decoded values; any other name leaves delegate
        // unchanged.
        if (providerName.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
            this.delegate = new HostList(context, adUnitId);
        } else if (providerName.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
            delegate = new NativeAdLoader(context, adUnitId);
        }
    }

    /**
     * Registers the given context with AppContext up front and starts from targeting built with
     * AdTargeting's defaults.
     */
    public static class AdLoaderBuilder {
        private final String adUnitId;
        private AdTargeting loadParams;

        private String providerName;
        public AdLoaderBuilder(Context context, String adUnitId) {
            AppContext.getInstance().initWithContext(context);
            this.adUnitId = adUnitId;
            this.loadParams = new AdTargeting.Builder().build();
        }

        public AdLoaderBuilder setProviderName(String providerName) {
            this.providerName = providerName;
            return this;
        }

        public AdLoaderBuilder setLoadParams(AdTargeting loadParams) {
            // Null is ignored, so the default targeting stays in place.
            if (loadParams != null) {
                this.loadParams = loadParams;
            }
            return this;
        }

        public AdLoader2 build() {
            // A null or empty provider name picks the constructor that defers the provider choice
            // to load().
            if (TextUtils.isEmpty(providerName)) {
                return new AdLoader2(adUnitId, loadParams);
            } else {
                return new AdLoader2(adUnitId, providerName, loadParams);
            }
        }
    }
}
