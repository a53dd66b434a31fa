package core.configrequest;

import ad.cache.RequestParams;
import app.ads.core.runtime.config.remote.Switches;
import app.ads.loader.InitConfig;

import android.content.Context;

import java.util.Map;

/** Holds the ad loader's start config and writes the shared entries of the ad params map. */
public final class ParamsManager {
    private static volatile InitConfig config;

    private ParamsManager() {
    }

    public static void init(Context context, InitConfig initConfig) {
        // a later init (the ads plugin's) keeps the app's premium check
        if (initConfig != null && initConfig.premiumChecker == null && config != null) {
            initConfig.premiumChecker = config.premiumChecker;
        }
        config = initConfig;
    }

    public static InitConfig getConfig() {
        return config;
    }

    /** Whether the ads were started with a config. */
    public static boolean isReady() {
        return config != null;
    }

    /** Whether ads may be shown: ads on and the user not premium. */
    public static boolean isAllowed() {
        return Switches.getInstance().isAdsEnabled() && !isPremium();
    }

    /** Whether the start config's premium check says the user is premium (no ads). */
    public static boolean isPremium() {
        InitConfig c = config;
        return c != null && c.premiumChecker != null && c.premiumChecker.getAsBoolean();
    }

    public static void putRequestParams(Map<String, String> map, RequestParams params) {
        map.put("package_name", params.getPackageName());
    }

    public static void putSwitch(Map<String, String> map, boolean enabled) {
        map.put("ads_switch", String.valueOf(enabled));
    }

    public static void putPercentages(Map<String, String> map, boolean enabled, int interstitial,
                                      int rewarded, int nativeAd) {
        map.put("percent_enabled", String.valueOf(enabled));
        map.put("percent", interstitial + "," + rewarded + "," + nativeAd);
    }

    public static void putPrefixes(Map<String, String> map, int level, String prefixes) {
        String key = "prefixes_" + level;
        String old = map.get(key);
        map.put(key, old == null ? prefixes : old + "," + prefixes);
    }
}
