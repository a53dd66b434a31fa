package sdk.analytics.core.event;

import sdk.analytics.core.control.frequency.FrequencyCapManager;

/** On screen-on or network back: the daily counters are reset when the day changed. */
public class ReportScheduler {

    public interface Callback {
    }

    public static ReportScheduler create() {
        return new ReportScheduler();
    }

    public void scheduleCheck() {
        ThreadPoolHolder.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                FrequencyCapManager.getInstance().resetIfStampChanged();
            }
        });
    }
}
