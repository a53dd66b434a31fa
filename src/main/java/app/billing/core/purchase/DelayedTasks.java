/*
 * Schedules a Runnable to run once after a delay in milliseconds on a new java.util.Timer thread,
 * and returns the TimerTask so the caller can cancel it.
 */
package app.billing.core.purchase;

import java.util.Timer;
import java.util.TimerTask;

public final class DelayedTasks {
    public static TimerTask runDelayed(long delay, final Runnable task) {
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public final void run() {
                task.run();
            }
        };
        timer.schedule(timerTask, delay);
        return timerTask;
    }
}
