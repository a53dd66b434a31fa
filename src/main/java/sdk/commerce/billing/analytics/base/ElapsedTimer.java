package sdk.commerce.billing.analytics.base;

import sdk.common.core.DeviceInfo;

/**
 * Base tracking object for purchase-related analytics events.
 * Captures the start time at construction for duration calculation.
 */
public class ElapsedTimer {
    public boolean noValue = DeviceInfo.hasNoValue();
    public long startTime;
    public long lastTick = 0;

    public ElapsedTimer() {
        startTime = System.currentTimeMillis();
    }

    public final long elapsedMillis() {
        return System.currentTimeMillis() - startTime;
    }
}
