package app.ads.mediation.core.interstitial;

import android.app.Activity;

import java.util.Map;

import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;
import sdk.core.runtime.base.module.AdError2;

/**
 * One network's interstitial adapter for one placement, on the runtime's interstitial base: the
 * load and show callbacks, the network's versions and the ad's revenue record (load results are
 * written to it). The request loads it through initialize, start shows it, and the show's events
 * go on to the runtime's listener.
 */
public abstract class AdapterSettings extends sdk.core.runtime.base.module.loader.network.AdNetworkBase {
    public LoadCallback loadCallback;
    public ShowCallback rewardCallback = new ShowCallback() {
        @Override public void onAdFailedToShow(ReportParams error) { if (listener != null) listener.onResult(new AdError2(error.getAppId(), error.getDeviceId())); }
        @Override public void onAdClicked() { if (listener != null) listener.onClick(); }
        @Override public void onAdDismissed() { if (listener != null) listener.onReady(); }
        @Override public void onAdImpression() { if (listener != null) listener.onShow(); }
    };
    public final NetworkConfig networkConfig = new NetworkConfig();
    private final AdInfo revenueInfo = new AdInfo();

    public interface LoadCallback {
        void onAdLoaded(Object ad);

        void onAdLoadFailed(String code, String message);
    }

    public interface ShowCallback {
        void onAdFailedToShow(ReportParams error);

        void onAdClicked();

        void onAdDismissed();

        void onAdImpression();
    }

    /** The network SDK's and the adapter's versions. */
    public static final class NetworkConfig {
        private final VersionInfo versionInfo = new VersionInfo();

        public VersionInfo getVersionInfo() {
            return versionInfo;
        }
    }

    public static final class VersionInfo {
        public String sdkVersion = "";
        public String adapterVersion = "";

        public String getSdkVersion() {
            return sdkVersion;
        }

        public String getAdapterVersion() {
            return adapterVersion;
        }
    }

    public AdInfo getRevenueInfo() {
        return revenueInfo;
    }

    protected void recordLoadResult(int code, String message, String networkName, String placement) {
        revenueInfo.setStatusCode(code);
    }

    protected void recordLoadError(int code, String message) {
        revenueInfo.setStatusCode(code);
    }

    /** The formats this adapter serves are set by the network config; nothing to change here. */
    protected void updateEnabledFormats() {
    }

    @Override
    public void fill(Map<String, Object> result) {
        loadCallback = new LoadCallback() {
            @Override public void onAdLoaded(Object ad) { onRequestLoaded(ad); }
            @Override public void onAdLoadFailed(String code, String message) { onRequestFailed(code, message); }
        };
        initialize(result);
    }

    @Override
    public void doLoad(Activity activity) {
        showAd(activity);
    }

    @Override
    public boolean isEnabled() {
        return isAdReady();
    }

    /** The adapter's version; the report first asks for it before this adapter's fields are set. */
    @Override
    public String getAppVersion() {
        return networkConfig == null ? null : getAdapterVersion();
    }

    @Override
    public String getUrl() {
        return getNetworkName();
    }

    @Override
    public void finish() {
        destroy();
    }

    public abstract void initialize(Map<String, Object> params);

    public abstract void showAd(Activity activity);

    public abstract void destroy();

    public abstract String getPlacementId();

    public abstract String getSdkVersion();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacement();

    public abstract boolean isAdReady();

    public abstract String getAdapterVersion();
}
