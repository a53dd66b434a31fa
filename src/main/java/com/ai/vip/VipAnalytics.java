/*
 * Helpers for price, period and analytics reporting. Two formatters turn micro amounts and day
 * counts into display text, and the logging methods send Firebase events with empty bundles while
 * passing products on to the commerce reporter. The $default variants put in an empty view source
 * when their mask bit is set.
 */
package com.ai.vip;

import sdk.commerce.billing.analytics.report.AnalyticsEvents;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import org.syvato.billing.model.Product;

public final class VipAnalytics {
    public static final VipAnalytics INSTANCE = new VipAnalytics();

    private VipAnalytics() {
    }

    public final float microsToSeconds(long micros) {
        // Zero or negative input yields 0; otherwise, 4990000 gives 4.99.
        if (micros <= 0) {
            return 0.0f;
        }
        return ((float) micros) / 1000000.0f;
    }

    public final String formatPrice(Number number) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // FLOOR rounds down, so 4.999 becomes "4.99" rather than "5.00".
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(number);
    }

    public final String formatPeriod(Context context, int days) {
        // Integer division picks the largest whole unit. 400 days gives 13 months and so one year,
        // which returns the bare year string; 60 days gives "2-" plus the month string; 29 days
        // gives 4 weeks.
        int i = days / 7;
        int month = days / 30;
        int year = month / 12;
        if (year > 0) {
            return year > 1 ? year + "-" + context.getString(StringRes.year) : context.getString(StringRes.year);
        }
        if (month > 0) {
            return month > 1 ? month + "-" + context.getString(StringRes.month) : context.getString(StringRes.month);
        }
        if (i > 0) {
            return i > 1 ? i + "-" + context.getString(StringRes.week) : context.getString(StringRes.week);
        }
        // Zero, one or a negative number of days all fall to the bare day string.
        return days > 1 ? days + "-" + context.getString(StringRes.day) : context.getString(StringRes.day);
    }

    public final void logPurchaseClick(Context context, String from, String to, Product product, String viewFrom) {
        Bundle eventBundle = new Bundle();
        // The event name comes from the target, so "vip" becomes "vip_click"; from goes only to
        // the product report.
        FirebaseAnalytics.getInstance(context).logEvent(to + "_click", eventBundle);
        AnalyticsEvents.logProduct(product, from, viewFrom);
    }

    public final void logEvent(Context context, String name) {
        Bundle eventBundle = new Bundle();
        FirebaseAnalytics.getInstance(context).logEvent(name, eventBundle);
    }

    public static void logPurchaseClick$default(VipAnalytics vipAnalytics, Context context, String str, String str2, Product product, String str3, int i, Object obj) {
        if ((i & 16) != 0) {
            str3 = "";
        }
        vipAnalytics.logPurchaseClick(context, str, str2, product, str3);
    }

    public static void logGuideShow$default(VipAnalytics vipAnalytics, Context context, String str, List list, String str2, int i, Object obj) {
        if ((i & 8) != 0) {
            str2 = "";
        }
        vipAnalytics.logGuideShow(context, str, list, str2);
    }

    public final void logGuideShow(Context context, String activity, List<? extends Product> subSkus, String viewFrom) {
        new Bundle().putString("guide_show_name_s", activity);
        AnalyticsEvents.logProductList((List) subSkus, activity, viewFrom);
        Bundle eventBundle = new Bundle();
        StringBuilder eventName = new StringBuilder();
        eventName.append(activity);
        // A non-empty view source is joined with an underscore, so "guide" with "home" logs
        // "guide_home"; an empty one logs just the activity name.
        if (!(viewFrom.length() == 0)) {
            viewFrom = "_" + viewFrom;
        }
        FirebaseAnalytics.getInstance(context).logEvent(eventName.append(viewFrom).toString(), eventBundle);
    }
}
