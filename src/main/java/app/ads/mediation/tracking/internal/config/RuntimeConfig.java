package app.ads.mediation.tracking.internal.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.referrer.AppContextHolder;

/**
 * Ad event tracking settings: the tracking config JSON and per-day counters, kept in the app's
 * preferences.
 */
public final class RuntimeConfig {

    private static final RuntimeConfig INSTANCE = new RuntimeConfig();

    private RuntimeConfig() {
    }

    public static RuntimeConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("ad_tracking", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    // Today's date, appended to keys of per-day counters.
    public String getDayKey() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public String getTrackingConfig() {
        return prefs().getString("tracking_config", "");
    }
}
