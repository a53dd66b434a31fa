/*
 * Starts the AppLovin MAX SDK at most once per process and uses a lock and static flags to stop
 * concurrent attempts. Both initialize and initializeForAdUnit stop early and show a toast when no
 * stored setting exists and the install referrer matches decoded patterns. Otherwise they refresh
 * the disabled-format parameter, claim the initializing flag under the lock and call
 * initializeSdk. Its completion callback records timing events, sets the flag for the case that
 * completed, clears initializing and notifies the caller. The flags are static, but the lock
 * belongs to the single instance from getInstance.
 */
package app.ads.max;

import app.ads.revenue.AdEventLogger;
import app.referrer.AppContextHolder;
import ads.loader.core.report.AdNetworkInitializer;
import ads.loader.core.report.AdNetworkInitializer.InitCallback;
import app.ads.mediation.sdk.core.AppContext;
import app.ads.sdk.core.loader.config.AdUnitValidator;
import cache.decoder.ByteStringDecoder;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.List;

public final class MaxSdkInitializer extends AdNetworkInitializer {

    /**
     * Set when initialization completed with a non-empty unit list; initialize does not check it,
     * only initializeForAdUnit does.
     */
    private static volatile boolean initializedWithUnits = false;
    /**
     * Set when initialization completed with a null or empty unit list; once true, both entry
     * points return without starting the SDK again.
     */
    private static volatile boolean initializedWithoutUnits = false;
    /**
     * True from the moment a caller claims initialization until the SDK callback runs or
     * initializeSdk throws.
     */
    private static volatile boolean initializing = false;
    private final Object lock = new Object();
    private static MaxSdkInitializer instance;
    String mediationTag = "";
    String mediationVersion = "";
    /**
     * Starts null, so the first updateEnabledFormats call never matches and always builds the
     * parameter; later calls with an unchanged string return at once.
     */
    private volatile String enabledFormats;
    /** The ad units the interstitials pass to the SDK, and the ones it falls back on. */
    public volatile String adUnits = "";
    public volatile String fallbackAdUnits = "";
    public volatile String emptyValueB = "";

    static {
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private MaxSdkInitializer() {
    }

    public static synchronized MaxSdkInitializer getInstance() {
        if (instance == null) {
            instance = new MaxSdkInitializer();
        }
        return instance;
    }

    /**
     * For each format whose decoded marker is missing from the enabled-formats string, this
     * appends the format's label and a separator, then passes the result to the SDK settings as an
     * extra parameter.
     */
    void updateEnabledFormats() {

        String newEnabledFormats = AdUnitValidator.getInstance().getEnabledFormatsString();

        if (newEnabledFormats.equals(enabledFormats)) {
            return;
        }

        enabledFormats = newEnabledFormats;

        StringBuilder formatBuilder = new StringBuilder();

        if (!newEnabledFormats.contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            formatBuilder.append(MaxAdFormat.MREC.getLabel()).append(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!newEnabledFormats.contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            formatBuilder.append(MaxAdFormat.BANNER.getLabel()).append(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!newEnabledFormats.contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            formatBuilder.append(MaxAdFormat.LEADER.getLabel()).append(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!newEnabledFormats.contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            formatBuilder.append(MaxAdFormat.INTERSTITIAL.getLabel()).append(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!newEnabledFormats.contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            formatBuilder.append(MaxAdFormat.REWARDED.getLabel()).append(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!newEnabledFormats.contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            formatBuilder.append(MaxAdFormat.REWARDED_INTERSTITIAL.getLabel()).append(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!newEnabledFormats.contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            formatBuilder.append(MaxAdFormat.NATIVE.getLabel()).append(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!newEnabledFormats.contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            formatBuilder.append(MaxAdFormat.CROSS_PROMO.getLabel()).append(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // If every format is enabled the builder stays empty and the parameter is not set,
        // although enabledFormats has already been updated.
        if (formatBuilder.length() > 1) {
            // drop the trailing separator
            formatBuilder.deleteCharAt(formatBuilder.length() - 1);
            AppLovinSdk.getInstance(AppContext.getContext()).getSettings().setExtraParameter(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), formatBuilder.toString());
        }
    }

    /**
     * Only the synchronous setup is inside the try; an exception thrown later inside the
     * completion lambda is not caught here.
     */
    private void initializeSdk(Context context, List<String> adUnitIds, InitCallback callback) {

        try {
            Context appContext = AppContext.getContext();
            AppLovinSdkSettings settings = new AppLovinSdkSettings(appContext);
            settings.setVerboseLogging(false);
            settings.setMuted(AdUnitValidator.getInstance().isMuted());
            // A null list and an empty list both leave the SDK with no initialization ad units.
            if (adUnitIds != null && !adUnitIds.isEmpty()) {
                settings.setInitializationAdUnitIds(adUnitIds);
            } else {
                settings.setInitializationAdUnitIds(null);
            }

            AppLovinSdk sdk = AppLovinSdk.getInstance(settings, appContext);
            sdk.setMediationProvider(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

            // The request start is stamped immediately before networkStart, so the delay passed to
            // sendDelayed is usually near zero, for example 1002 minus 1000 gives 2 ms.
            AppContext.getRuntimeConfig().setRequestStart(SystemClock.elapsedRealtime());

            final long networkStart = SystemClock.elapsedRealtime();
            AdEventLogger.getInstance().sendDelayed(AppContext.getRuntimeConfig().getSdkKey(), getAdPlatform(), AppContext.getRuntimeConfig().getTimeoutMillis(), networkStart - AppContext.getRuntimeConfig().getRequestStart());

            AppLovinSdk.initializeSdk(context, (AppLovinSdkConfiguration sdkConfig) -> {
                final long networkEnd = SystemClock.elapsedRealtime();
                final long initDuration = networkEnd - networkStart;
                // Both durations are derived from one measurement; for example, start 5000, end
                // 5800 and timeout 3000 give 800 and 3800.
                AdEventLogger.getInstance().sendTimed(AppContext.getRuntimeConfig().getSdkKey(), getAdPlatform(), initDuration, initDuration + AppContext.getRuntimeConfig().getTimeoutMillis());
                if (adUnitIds != null && !adUnitIds.isEmpty()) {
                    initializedWithUnits = true;
                } else {
                    initializedWithoutUnits = true;
                }
                // Clearing the flag before notifying lets a callback that re-enters initialize see
                // the finished state instead of reporting a failure.
                initializing = false;
                if (callback != null) {
                    callback.onSuccess();
                }
                AppContext.getRuntimeConfig().onSdkReady();
            });
        } catch (Exception e) {
            // Releasing the claim on failure lets a later call try again instead of failing
            // forever.
            initializing = false;
            reportError(callback);
        }
    }

    @Override
    public final void initialize(Context context, InitCallback callback) {

        // Skip initialization for matching install referrers unless the setting is present
        if (TextUtils.isEmpty(loadSetting(context, ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) &&
                !TextUtils.isEmpty(AppContextHolder.getReferrer()) && (AppContextHolder.getReferrer().contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))
                || AppContextHolder.getReferrer().contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{})) ||
                ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppContextHolder.getReferrer()))) {
            AppContext.getRuntimeConfig().runOnMain(() -> Toast.makeText(context, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show());
            return;
        }

        updateEnabledFormats();

        // The checks run in this order: an earlier completion without units succeeds at once, an
        // attempt in progress fails instead of waiting, and otherwise this caller claims the work.
        synchronized (lock) {
            if (initializedWithoutUnits) {
                if (callback != null) callback.onSuccess();
                return;
            }
            if (initializing) {
                reportError(callback);
                return;
            }
            initializing = true;
        }

        // The unit list is read outside the lock because the claim already keeps other callers
        // out.
        List<String> adUnitIds = AdUnitValidator.getInstance().getAdUnitIds();
        initializeSdk(context, adUnitIds, callback);
    }

    /**
     * Passes a decoded message to onFailure; a null callback makes failures silent, as in
     * initializeForAdUnit.
     */
    public final void reportError(InitCallback callback) {
        if (callback != null)
            callback.onFailure(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public final void initializeForAdUnit(String adUnitId) {
        if (TextUtils.isEmpty(loadSetting(AppContext.getContext(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) && !TextUtils.isEmpty(AppContextHolder.getReferrer()) &&
                (AppContextHolder.getReferrer().contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{})) || AppContextHolder.getReferrer().contains(ByteStringDecoder.decode(new byte[]{}, new byte[]{})) ||
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{}).equals(AppContextHolder.getReferrer()))) {
            AppContext.getRuntimeConfig().runOnMain(() -> Toast.makeText(AppContext.getContext(), ByteStringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show());
            return;
        }

        updateEnabledFormats();

        synchronized (lock) {
            // Unlike initialize, this returns silently when an attempt is in progress, because it
            // has no callback to notify.
            if (initializing || initializedWithoutUnits) return;
            initializing = true;
        }

        List<String> adUnitIds = AdUnitValidator.getInstance().getAdUnitIds();
        // If the requested unit was in the list used for a completed unit-based initialization,
        // the claim is released and nothing else runs.
        if (adUnitIds != null && adUnitIds.contains(adUnitId) && initializedWithUnits) {
            initializing = false;
            return;
        }

        // Starts without units and without a callback, so its completion sets
        // initializedWithoutUnits and later calls to either entry point return early.
        initializeSdk(AppContext.getContext(), null, null);
    }

    public final String getMediationProvider() {
        return ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public final String getSdkVersion() {
        return SdkVersionProvider.getVersion();
    }

    public final String getAdPlatform() {
        return ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
