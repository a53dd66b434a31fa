/*
 * Checks the device's network country against a blocked list and starts the Adjust SDK from an
 * AnalyticsConfig plus the app manifest's meta-data. isCountryBlocked is a standalone check
 * against a comma-separated channel string. initAdjust builds an AdjustConfig and installs an
 * attribution listener. That listener stores the organic or non-organic result in ReferrerStore,
 * logs it, and forwards it to the static attributionListener. initAdjust then starts Adjust and
 * forwards activity pause and resume to it. Each initAdjust call registers another set of activity
 * lifecycle callbacks on the Application.
 */
package sdk.analytics.core.event;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.oaid.AdjustOaid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import sdk.analytics.core.AnalyticsConfig;
import sdk.analytics.core.state.listener.StateListener;
import sdk.common.core.DeviceInfo;
import app.referrer.AppContextHolder;
import app.referrer.ReferrerStore;
import app.sdk.core.util.ByteStringDecoder;
import sdk.common.core.util.NetworkUtil;
import sdk.common.core.util.UrlStrategyUtil;

public class AttributionInitializer {

    /**
     * Both keys are decoded once at class load. initAdjust uses each one twice: to read the
     * manifest meta-data Bundle and as the key into its local metaMap.
     */
    public static final String appTokenMetaKey
            = ByteStringDecoder.decode(new byte[]{});
    public static final String defaultTrackerMetaKey
            = ByteStringDecoder.decode(new byte[]{});

    /**
     * Public and static, so one listener is shared by every instance. When non-null, it is told on
     * each attribution change whether the tracker was organic.
     */
    public static StateListener attributionListener;

    /**
     * Builds the blocked list from the channel string, keeping only entries whose trimmed length
     * is 3, and returns true when the network country code equals one of them.
     */
    public final boolean isCountryBlocked(String channel) {
        String countryCode = NetworkUtil.getCountryCode();
        ArrayList<String> blockedList = new ArrayList<>();
        // A null, empty or literal "NULL" channel falls back to the channel of a fresh
        // AnalyticsConfig.
        if (channel == null || "".equals(channel) || "NULL".equals(channel)) {
            channel = new AnalyticsConfig().channel;
        }
        // Example: "460, 1234,310" splits into "460", " 1234" and "310". " 1234" trims to length 4
        // and is dropped, so a country code of "310" returns true.
        String[] split = channel.trim().split(",");
        if (split.length > 0) {
            for (String str : split) {
                if (!TextUtils.isEmpty(str) && str.trim().length() == 3) {
                    // The entry is stored untrimmed. The comparison below trims it, so " 310"
                    // still matches "310".
                    blockedList.add(str);
                }
            }
        }
        // With no country code, the result is false, however many entries were collected.
        if (TextUtils.isEmpty(countryCode)) {
            return false;
        }
        for (String blocked : blockedList) {
            if (countryCode.equals(blocked.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills in the app key and default tracker from manifest meta-data where needed, configures
     * and starts Adjust, and hooks activity pause and resume into it. This method does not check
     * whether Adjust was already started.
     */
    public final void initAdjust(final AnalyticsConfig sdkConfig) {
        Map<String, String> metaMap = new HashMap<>(4);

        // If the package lookup fails, the exception is swallowed and metaMap stays empty, so both
        // lookups below return null.
        try {
            Context context = AppContextHolder.getContext();
            PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (packageInfo != null) {
                Bundle metaData = packageInfo.applicationInfo.metaData;
                if (metaData != null) {
                    String appToken = metaData.getString(appTokenMetaKey, "");
                    metaMap.put(appTokenMetaKey, appToken);

                    String defaultTracker = metaData.getString(defaultTrackerMetaKey, "");
                    metaMap.put(defaultTrackerMetaKey, defaultTracker);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }

        // This is null when the meta-data could not be read and "" when the key is absent from the
        // Bundle.
        String defaultTracker = metaMap.get(defaultTrackerMetaKey);
        // An app key already set on the config takes precedence; the manifest token is used only
        // when it is null or empty.
        if (TextUtils.isEmpty(sdkConfig.appKey)) {
            sdkConfig.appKey = metaMap.get(appTokenMetaKey);
        }

        String environment = sdkConfig.environment;
        String token = sdkConfig.appKey;
        AdjustOaid.readOaid(AppContextHolder.getContext());
        AdjustConfig config = new AdjustConfig(AppContextHolder.getContext(),
                token, environment);
        double delayStartSeconds = sdkConfig.delayStartSeconds;
        // -1.0 means no delay was configured and selects an 8-second start delay; any other value,
        // including 0, is passed through unchanged.
        if (delayStartSeconds == -1.0D) {
            config.setDelayStart(8.0D);
        } else {
            config.setDelayStart(delayStartSeconds);
        }
        config.setSendInBackground(sdkConfig.enableLogs);

        final long startTime = System.currentTimeMillis();
        // Runs each time Adjust reports an attribution. The result is written under
        // "xspk_attribution_result" as 1 for organic and 0 otherwise, and logged as an
        // "origin_update" event with the same digit.
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution adjustAttribution) {
                // The match is exact and case-sensitive. Any other tracker name, including null,
                // counts as non-organic because equals on a null argument returns false.
                boolean isOrganic = "Organic".equals(adjustAttribution.trackerName);

                if (isOrganic) {
                    ReferrerStore.putLongValue("xspk_attribution_result", 1L);
                    AnalyticsUtil.logEvent(
                            "origin_update",
                            "1",
                            "first"
                    );
                } else {
                    ReferrerStore.putLongValue("xspk_attribution_result", 0L);
                    AnalyticsUtil.logEvent(
                            "origin_update",
                            "0",
                            "first"
                    );
                }
                if (attributionListener != null) {
                    attributionListener.onStateChanged(isOrganic);
                }
            }
        });

        // A missing or empty manifest tracker leaves Adjust's default tracker untouched.
        if (!TextUtils.isEmpty(defaultTracker)) {
            config.setDefaultTracker(defaultTracker);
        }

        // The configured URL strategy is applied only when UrlStrategyUtil approves it for this
        // context; otherwise Adjust keeps its own.
        boolean shouldAddDomain = UrlStrategyUtil.shouldApply(AppContextHolder.getContext());
        if (shouldAddDomain) {
            config.setUrlStrategy(sdkConfig.urlStrategy);
        }

        // The device ID is attached as a session callback parameter before Adjust.onCreate, so it
        // is in place when the SDK starts.
        String key = ByteStringDecoder.decode(new byte[]{});
        String value = DeviceInfo.getDeviceId();
        Adjust.addSessionCallbackParameter(key, value);

        Adjust.onCreate(config);
        // In debug mode, a resume is sent at once, so a session starts without waiting for the
        // next activity resume.
        if (sdkConfig.debugMode) {
            Adjust.onResume();
        }
        // Only pause and resume are forwarded to Adjust; the other lifecycle events are
        // deliberately empty.
        AppContextHolder.getApplication().registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityPaused(Activity activity) {
                        Adjust.onPause();
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        Adjust.onResume();
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }
                });
    }

}
