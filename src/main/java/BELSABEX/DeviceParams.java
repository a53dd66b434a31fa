/*
 * Assembles ampersand-joined query strings from app, device, screen, locale and time values for
 * server requests. buildQueryString asks buildParams for a fixed list of ParamKey values and then
 * drops the leading ampersand. buildInstallInfo writes install and update times first and appends
 * that query string. Package name and screen metrics are cached in static fields the first time
 * buildParams runs while packageName is still empty. Several keys are written with empty values,
 * so only their names appear.
 */
package BELSABEX;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.referrer.AppContextHolder;
import sdk.base.core.util.AppInfoUtil;
import sdk.base.core.util.NetworkUtil;
import analytics.sdk.core.ValueReader;

public class DeviceParams {

    /**
     * These fields are filled by initScreenInfo and stay zero until buildParams has run once with
     * a non-null context.
     */
    private static int screenWidth, screenHeight, screenDpi;
    private static String packageName = "";
    /**
     * When true, getLocaleString rethrows NoSuchFieldError instead of returning an empty string.
     */
    private static boolean debugMode = false;
    /**
     * Yields a 14-digit local timestamp, from year down to second, with no separators.
     */
    private static SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    /**
     * The order of the keys passed to buildParams sets the output order, not the enum order; some
     * emitted names differ from the constants, such as mode giving model and network giving net.
     */
    private enum ParamKey {
        client_id, android_id, product_id, channel_id, version_code, version_name,
        mode, manufacturer, sdk, os, network, country_code, locale, sigHash,
        pkg, width, height, densityDpi, installSource,network_int, localTime, timezoneOffset
    }

    /**
     * Joins language and country with an underscore and lowercases the result, so
     * Locale("en","US") gives "en_us" and a locale with no country gives "en_".
     */
    private static String getLocaleString() {
        Locale l = Locale.getDefault();
        if (l == null) {
            return "";
        } else {
            String loc = l.getLanguage() + "_" + l.getCountry();
            try {
                loc = loc.toLowerCase(Locale.ENGLISH);
            } catch (NoSuchFieldError ignored) {
                if (debugMode) {
                    throw ignored;
                }
                return "";
            }
            return loc;
        }
    }
    /**
     * Each requested key appends "&name=value", so a non-empty result starts with "&". The method
     * returns "" for null or empty keys or a null context. encodeChannel affects only the channel
     * value, and keys with no case in the switch add nothing.
     */
    private static String buildParams(Context context, boolean encodeChannel, String clientId, String channel, String productId, ParamKey... keys) {
        if (keys == null || keys.length == 0) {
            return "";
        } else if (context == null) {
            return "";
        }
        Context appContext = context.getApplicationContext();
        StringBuilder paramBuilder = new StringBuilder(256);
        // An empty packageName serves as the signal that the static screen cache has not been
        // filled yet.
        if (TextUtils.isEmpty(packageName)) {
            initScreenInfo(context);
        }
        for (ParamKey key : keys) {
            switch (key) {
                case client_id:
                    paramBuilder.append("&clientId=").append(clientId);
                    break;
                case android_id:
                    paramBuilder.append("&androidId=").append("");
                    break;
                case product_id:
                    paramBuilder.append("&pid=").append(productId);
                    break;
                case channel_id:
                    // When encodeChannel is true, a channel "a b" becomes "a+b"; buildQueryString
                    // passes false, so the value is written as given.
                    paramBuilder.append("&channelId=").append(encodeChannel ? urlEncode(channel) : channel);
                    break;
                case version_code:
                    paramBuilder.append("&versionCode=").append(String.valueOf(AppContextHolder.getVersionCode()));
                    break;
                case version_name:
                    paramBuilder.append("&versionName=").append(AppContextHolder.getVersionName());
                    break;
                case mode:
                    paramBuilder.append("&model=").append("");
                    break;
                case manufacturer:
                    paramBuilder.append("&manufacturer=").append("");
                    break;
                case sdk:
                    paramBuilder.append("&sdk=").append("");
                    break;
                case os:
                    paramBuilder.append("&os=").append("");
                    break;
                case network:
                    paramBuilder.append("&net=").append("");
                    break;
                case locale:
                    paramBuilder.append("&locale=").append(getLocaleString());
                    break;
                case pkg:
                    paramBuilder.append("&packageName=").append(packageName);
                    break;
                case width:
                    paramBuilder.append("&screenWidth=").append(screenWidth);
                    break;
                case height:
                    paramBuilder.append("&screenHeight=").append(screenHeight);
                    break;
                case densityDpi:
                    paramBuilder.append("&screenDpi=").append(screenDpi);
                    break;

                case localTime:
                    paramBuilder.append("&localTime=").append(timestampFormat.format(new Date()));
                    break;
                case timezoneOffset:
                    // The offset is truncated to whole minutes: UTC+05:30 gives 330 and UTC-08:00
                    // gives -480.
                    paramBuilder.append("&localZone=").append((int) getTimezoneOffsetMinutes(TimeUnit.MINUTES));
                    break;
                case country_code:
                    paramBuilder.append("&ccode=").append(NetworkUtil.getCountryCode(appContext));
                    break;
                case sigHash:
                    paramBuilder.append("&sigHash=").append("");
                    break;
                case installSource:
                    paramBuilder.append("&installSource=").append("");
                    break;
            }
        }
        return paramBuilder.toString();
    }

    /**
     * Writes firstInstallTime and updateTime, then any referrer bundle entries, then "&" and
     * buildQueryString. In that query string, clientId is null (StringBuilder writes it as "null")
     * and the app version sits in the channel slot.
     */
    public static String buildInstallInfo(Context context, String productId) {
        StringBuilder sb = new StringBuilder();
        long installTime = AppInfoUtil.getFirstInstallTime(context, context.getPackageName());
        long lastUpdateTime = AppInfoUtil.getLastUpdateTime(context, context.getPackageName());
        sb.append("firstInstallTime=").append(installTime).append("&updateTime=").append(lastUpdateTime);
        Bundle referrerData = new Bundle();
        if (referrerData.size() > 0) {
            for (String key : referrerData.keySet()) {
                sb.append("&").append(key).append("=").append(referrerData.get(key));
            }
        }
        sb.append("&");
        sb.append(buildQueryString(context, null, ValueReader.getAppVersion(), productId));

        // newClientId carries ValueReader.getSdkVersion() and is added only when that value is
        // non-empty.
        if (!TextUtils.isEmpty(ValueReader.getSdkVersion())) {
            sb.append("&newClientId=").append(ValueReader.getSdkVersion());
        }
        return sb.toString();
    }

    /**
     * Reads the offset at the current instant so daylight saving is included; for example,
     * +3600000 ms converts to 60 with MINUTES.
     */
    public static long getTimezoneOffsetMinutes(TimeUnit targetTimeUnit) {
        Calendar calender = Calendar.getInstance();
        TimeZone timeZone = calender.getTimeZone();
        int offsetInDefaultUnit = timeZone.getOffset(calender.getTimeInMillis());
        return targetTimeUnit.convert(offsetInDefaultUnit, TimeUnit.MILLISECONDS);
    }

    /**
     * osVersion is passed to buildParams as the channel, so it appears under channelId;
     * "&clientId=x&pid=..." comes back as "clientId=x&pid=...".
     */
    public static String buildQueryString(Context context, String clientId, String osVersion, String pid) {
        if (debugMode) {
            System.currentTimeMillis();
        }

        String params = buildParams(context, false, clientId, osVersion, pid,
                ParamKey.client_id, ParamKey.android_id, ParamKey.product_id, ParamKey.channel_id,
                ParamKey.version_code, ParamKey.version_name, ParamKey.mode, ParamKey.manufacturer,
                ParamKey.sdk, ParamKey.os, ParamKey.network, ParamKey.country_code,
                ParamKey.locale, ParamKey.sigHash, ParamKey.pkg,
                ParamKey.width, ParamKey.height, ParamKey.densityDpi, ParamKey.installSource,
                ParamKey.localTime, ParamKey.timezoneOffset
        );
        return toggleAmpersand(params,true);
    }

    /**
     * With removePrefix true, removes one leading "&"; with false, adds one if it is missing. Null
     * or empty input is returned unchanged.
     */
    private static String toggleAmpersand(String queryString, boolean removePrefix) {
        if (TextUtils.isEmpty(queryString)) {
            return queryString;
        }
        if (removePrefix && queryString.startsWith("&")) {
            return queryString.substring(1);
        }
        if (!removePrefix && !queryString.startsWith("&")) {
            return "&" + queryString;
        }
        return queryString;
    }

    /**
     * Caches the package name and the default display's pixel width, height and densityDpi for
     * later buildParams calls.
     */
    private static void initScreenInfo(Context context) {
        context.getPackageManager();
        packageName = context.getPackageName();

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        screenDpi = dm.densityDpi;
    }

    public static String urlEncode(String s) {
        try {
            s = URLEncoder.encode(s, "UTF-8");
            return s;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
