package sdk.analytics.core.event;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.referrer.AppContextHolder;

/** Schedules the next retry run through WorkManager; the worker hands it to the retry scheduler. */
public class WorkScheduler {
    static final String WORK_TAG = "ocl_retry";

    public static void schedule(Data data, long delayMillis) {
        try {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RetryWorker.class)
                    .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                    .setInputData(data)
                    .addTag(WORK_TAG)
                    .build();
            WorkManager.getInstance(AppContextHolder.getContext()).enqueue(request);
        } catch (Exception ignored) {
            // WorkManager not set up in this process
        }
    }

    public static class RetryWorker extends Worker {
        public RetryWorker(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public Result doWork() {
            RetryScheduler.INSTANCE.trigger("from_external", getInputData());
            return Result.success();
        }
    }
}
