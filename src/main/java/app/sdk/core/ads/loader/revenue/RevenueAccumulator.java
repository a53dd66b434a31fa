/*
 * Records ad revenue passed in through trackBundle. It logs the incoming bundle as an analytics
 * event, then pools tiny amounts until they reach 0.01. It also keeps a per-day running total that
 * fires one event for each configured threshold it crosses. All state lives in one private
 * SharedPreferences file under pending, accumulated and date keys, and the singleton itself holds
 * no instance fields. Amounts are added through sumAmounts and then stored as floats.
 */
package app.sdk.core.ads.loader.revenue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.math.BigDecimal;

import app.sdk.core.ads.loader.AppContext;
import ads.init.StringDecryptor;
import app.sdk.core.ads.loader.config.RuntimeConfig;
import app.device.DateHelper;

public final class RevenueAccumulator {

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        prefsName = StringDecryptor.decode(new byte[]{}, new byte[]{});
        dateKey = StringDecryptor.decode(new byte[]{}, new byte[]{});
        accumulatedKey = StringDecryptor.decode(new byte[]{}, new byte[]{});
        pendingKey = StringDecryptor.decode(new byte[]{}, new byte[]{});
        amountKey = StringDecryptor.decode(new byte[]{}, new byte[]{});
        sourceKey = StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    private static volatile RevenueAccumulator instance;
    private RevenueAccumulator() {
    }

    /**
     * Uses double-checked locking: the volatile field lets other threads see a fully built
     * instance without taking the lock after the first call.
     */
    public static RevenueAccumulator getInstance() {
        if (instance == null) {
            synchronized (RevenueAccumulator.class) {
                if (instance == null) {
                    instance = new RevenueAccumulator();
                }
            }
        }
        return instance;
    }

    private static final String prefsName;
    private static final String dateKey;
    private static final String accumulatedKey;
    private static final String pendingKey;
    private static final String amountKey;
    private static final String sourceKey;

    private void sendPendingEvent(float pendingAmount, String source) {
        Bundle bundle = new Bundle();
        bundle.putDouble(amountKey, pendingAmount);
        bundle.putString(sourceKey, source);
        AppContext.getComponents().getAnalytics().tracker.logEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}), bundle);
    }

    private void accumulateRevenue(double adAmount, String source) {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Small amounts are pooled until they reach 0.01 before being reported.
        float previousPending = prefs.getFloat(pendingKey, 0.0f);
        // Example: a pending 0.004 plus a new 0.007 gives 0.011, which reaches 0.01, so an event
        // carries 0.011 and pending resets to 0.
        float pendingAmount = (float) sumAmounts(previousPending, adAmount);
        if (pendingAmount >= 0.01) {
            sendPendingEvent(pendingAmount, source);
            // This reset is only written to the editor here; it is saved by the commit in
            // whichever branch of the date check runs below.
            editor.putFloat(pendingKey, 0.0f);
        } else {
            editor.putFloat(pendingKey, pendingAmount);
            editor.commit();
        }
        // The running total for threshold events starts over each day.
        String currentDate = DateHelper.getTodayString();
        String savedDate = prefs.getString(dateKey, "");
        // A missing saved date reads as "", so the first call ever and the first call of each new
        // day both take this branch. The previous day's total is dropped, and thresholds are
        // checked from 0 up to this one amount.
        if (!currentDate.equals(savedDate)) {
            fireThresholdEvents(0.0f, (float) adAmount, source);
            editor.putFloat(accumulatedKey, (float) adAmount);
            editor.putString(dateKey, DateHelper.getTodayString());
            editor.commit();
        } else {
            float accumulated = prefs.getFloat(accumulatedKey, 0.0f);
            float newAccumulated = (float) sumAmounts(accumulated, adAmount);
            editor.putFloat(accumulatedKey, newAccumulated);
            editor.commit();
            // The thresholds are checked against the totals from before and after this amount.
            // Example: with thresholds {0.5, 1.0}, an old total of 0.4 and an amount of 0.7, the
            // new total is 1.1, so two events fire.
            fireThresholdEvents(accumulated, newAccumulated, source);
        }
    }

    // Logs one event for every threshold crossed between oldAccum and newAccum.
    private void fireThresholdEvents(float oldAccum, float newAccum, String source) {
        // Thresholds come from the tracker when it returns a non-empty array, and otherwise from
        // RuntimeConfig; a null result means nothing fires.
        double[] thresholds;
        if (AppContext.getComponents().getAnalytics().tracker.getThresholds() != null
                && AppContext.getComponents().getAnalytics().tracker.getThresholds().length > 0) {
            thresholds = AppContext.getComponents().getAnalytics().tracker.getThresholds();
        } else {
            thresholds = RuntimeConfig.from(AppContext.getContext()).getThresholds();
        }
        if (thresholds == null) {
            return;
        }

        for (int i = 0; i < thresholds.length; i++) {
            if (oldAccum < thresholds[i] && newAccum >= thresholds[i]) {
                Bundle bundle = new Bundle();
                bundle.putDouble(amountKey, thresholds[i]);
                bundle.putString(sourceKey, source);
                // Each of the first four indexes has its own event name, and every later index
                // shares the default name.
                String event = switch (i) {
                    case 0 -> StringDecryptor.decode(new byte[]{}, new byte[]{});
                    case 1 -> StringDecryptor.decode(new byte[]{}, new byte[]{});
                    case 2 -> StringDecryptor.decode(new byte[]{}, new byte[]{});
                    case 3 -> StringDecryptor.decode(new byte[]{}, new byte[]{});
                    default -> StringDecryptor.decode(new byte[]{}, new byte[]{});
                };
                AppContext.getComponents().getAnalytics().tracker.logEvent(event, bundle);
            }
        }
    }

    /**
     * Does nothing when the analytics tracker is null. Otherwise it logs the bundle as given, then
     * reads amount and source back from it with the same keys. A bundle without an amount yields
     * 0.0, which adds nothing but can still roll the daily total.
     */
    public final void trackBundle(Bundle bundle) {
        if (AppContext.getComponents().getAnalytics().tracker == null) {
            return;
        }
        AppContext.getComponents().getAnalytics().tracker.logEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}), bundle);
        accumulateRevenue(bundle.getDouble(amountKey), bundle.getString(sourceKey));
    }

    public final double sumAmounts(double existing, double addition) {
        // Each double is converted through its decimal string before adding, so sumAmounts(0.1,
        // 0.2) returns 0.3 rather than 0.30000000000000004.
        return new BigDecimal(Double.toString(existing)).add(new BigDecimal(Double.toString(addition))).doubleValue();
    }
}
