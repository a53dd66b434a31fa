package app.ads.mediation.core.interstitial;

import android.app.Activity;

import java.util.Map;

import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;

/**
 * One network's full-screen adapter for one placement: the load and show callbacks, the
 * network's versions and the ad's revenue record (load results are written to it).
 */
public abstract class AdapterSettings {
    public LoadCallback loadCallback;
    public ShowCallback rewardCallback;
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
