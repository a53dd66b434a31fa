/*
 * Holds small helpers for the analytics event code: a gate that decides from a remotely read JSON
 * config whether analytics may run, a boolean lookup over cached referrer values, and a logger
 * that packs an event name, its result and an optional type into a Bundle for ResultLogger.
 */
package sdk.analytics.core.event;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.analytics.core.AnalyticsConfig;
import sdk.analytics.core.ValueReader;
import app.referrer.ReferrerStore;

public class AnalyticsUtil {
    public static boolean isEnabled() {
        // An empty value and malformed JSON both fall back to the no-argument AnalyticsConfig, so
        // a missing or broken config never throws out of this method.
        final String information = ValueReader.getString("gGDFKq1", "");
        AnalyticsConfig configPDO;
        if (TextUtils.isEmpty(information)) {
            configPDO = new AnalyticsConfig();
        } else {
            try {
                JSONObject object = new JSONObject(information);
                configPDO = new AnalyticsConfig(object.optInt("ts", 1), object.optInt("as", 1),
                        object.optInt("os", 0), object.optInt("ls", 0), object.optInt("cs", 0));
            } catch (JSONException e) {
                e.printStackTrace();
                configPDO = new AnalyticsConfig();
            }
        }

        final List<ConfigCheck> parsers = new ArrayList<ConfigCheck>();
        parsers.add(new AsConfigCheck());
        parsers.add(new OsConfigCheck());
        parsers.add(new LsConfigCheck());
        parsers.add(new CsConfigCheck());

        // The checks run only when status is 1, in list order, and the first failing one returns
        // false; any other status enables analytics without checking.
        if (1 == configPDO.status) {
            for (ConfigCheck parser : parsers) {
                if (!parser.passes(configPDO)) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 布尔null用默认值表示
     */
    public static boolean getBooleanConfig(final String key, final boolean def) {
        boolean result = def;
        final String value = ReferrerStore.getCachedValue(key, "");
        try {
            if (!TextUtils.isEmpty(value)) {
                // parseBoolean yields true only for "true" in any letter case, so a non-empty
                // value such as "1" gives false, not the default.
                result = Boolean.parseBoolean(value);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public static void logEvent(String event, String type, String pathway) {
        final Bundle args = new Bundle();
        args.putString("name_s", event);
        args.putString("result_s", type);
        if (!TextUtils.isEmpty(pathway)) {
            args.putString("type_s", pathway);
        }
        ResultLogger.log(args);
    }

}
