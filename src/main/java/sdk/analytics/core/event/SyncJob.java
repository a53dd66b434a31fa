package sdk.analytics.core.event;

import androidx.work.Data;

import java.util.concurrent.Callable;

/**
 * One retry run: sends the referrer report again (ReferrerTask, counted as a referrer retry).
 * True when it ran.
 */
public class SyncJob implements Callable<Boolean> {
    public final Data data;

    public SyncJob(Data data) {
        this.data = data;
    }

    @Override
    public Boolean call() {
        new ReferrerTask("retry", false).run();
        return Boolean.TRUE;
    }
}
