/*
 * Drives a repeating background sync: trigger runs SyncJob once on the Bolts executor when the
 * scheduler is idle, and afterwards schedule posts the next run through WorkScheduler and reports
 * it as an event. A failed run backs off by 2, 5 and then 10 minutes; success or exhausted backoff
 * uses computeDelay, which steps through an interval list kept in AdHolder, may adopt a remote
 * list, and clamps the result to between 1 second and 12 hours.
 */
package sdk.analytics.core.event;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.work.Data;

import bolts.Continuation;
import bolts.Task;

import sdk.analytics.core.ValueReader;
import app.referrer.AppContextHolder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class RetryScheduler {
    public static final RetryScheduler INSTANCE = new RetryScheduler();
    public JobCallback callback;
    /**
     * Set when trigger is called during INVALID or INIT_ING instead of running the job.
     */
    public boolean rescheduleRequested = false;
    // 2, 5, 10 minutes
    public final int[] backoffSeconds = new int[]{120, 300, 600};
    public int retryIndex = 0;
    public ExecutorService executor = Task.BACKGROUND_EXECUTOR;
    public State state = State.INVALID;
    /**
     * Fallback interval list in seconds, used when the configured list yields nothing.
     */
    public static final long[] retryDelaysSeconds = new long[]{1, 5, 20, 60, 120, TimeUnit.HOURS.toSeconds(8)};

    public enum State {
        INVALID,
        INIT_ING,
        IDLE,
        RUNNING;
    }

    public RetryScheduler() {
    }

    public void trigger(String source, @Nullable Data intentData) {

        if (!TextUtils.isEmpty(source)) {
            if (source.equals("from_external")) {
                // An external trigger resets the stored step to 0, so the next computed delay
                // starts from the first interval.
                AdHolder.putInt("kfutfn", "ksti", 0);
            }
        }

        synchronized (this) {
            // State checks and changes happen under this lock, so only one caller moves IDLE to
            // RUNNING and starts the job; the continuation sets IDLE again.
            if (State.INVALID == state || State.INIT_ING == state) {
                rescheduleRequested = true;// 数据未初始化完毕，记录任务 退出。
                return;
            } else if (State.RUNNING == state) {
                return; // 任务正在运行中。任务流程保障，后续任务会自动执行。
            } else {
                state = State.RUNNING; // 置运行状态
            }
        }

        Task
                .call(new SyncJob(intentData), executor)
                .continueWithTask(
                        new Continuation<Boolean, Task<Void>>() {
                            @Override
                            public Task<Void> then(Task<Boolean> task) throws Exception {
                                state = State.IDLE;
                                // Success schedules from computeDelay with source from_retry_job;
                                // failure schedules a backoff retry and keeps the caller's source.
                                schedule(!task.getResult(), 0, task.getResult() ? "from_retry_job" : source);
                                return null;
                            }
                        },
                        executor);
    }

    public final void schedule(final boolean fromError, long overrideDelayMillis, String source) {
        long delayMillis = overrideDelayMillis;

        // A positive override is used unchanged; otherwise backoff or computeDelay supplies the
        // delay.
        if (delayMillis <= 0) {
            if (fromError) {
                long backoff = -1;
                // Three failures in a row give 120, 300 and 600 seconds; the fourth resets
                // retryIndex to 0 and leaves backoff at -1, so the negative delay falls through to
                // computeDelay.
                if (retryIndex >= backoffSeconds.length) {
                    retryIndex = 0;
                } else {
                    backoff = backoffSeconds[retryIndex++];
                }
                delayMillis = backoff * 1000;
                //reset
                if (delayMillis <= 0) {
                    delayMillis = computeDelay();
                    retryIndex = 0;
                }
            } else {
                delayMillis = computeDelay();
                retryIndex = 0;
            }
        }

        Bundle args = new Bundle();
        args.putString("name_s", "eSetJob");
        args.putLong("schedule_time_l", delayMillis);
        args.putString("from_source_s", source);
        sdk.analytics.core.api.log.impl.EventLogger.getDefault().send(84037493, args);

        // schedule job
        Data data = new Data.Builder().putLong("schedule_time_l", delayMillis)
                .putString("from_source_s", source).build();
        WorkScheduler.schedule(data, delayMillis);
    }

    /**
     * <p>ksist ("ksist" -> 时间间隔配置, eg, 1,5,20,60,120,28800)
     * <p>ksti  ("ksti" -> 重试次数 从0 开始)
     * <p>kslpt ("kslpt", 上次计算的时间)
     * <p>kslst ("kslst", 上次使用的实际延时)
     */
    public final long computeDelay() {
        AppContextHolder.getContext();

        Bundle args = new Bundle();

        long delay;
        boolean useTotal = true;
        String remote = ValueReader.getString("uaYk5Qg", "");
        String current = AdHolder.getString("kfutfn", "ksist", "1, 5 , 20, 60, 120, 28800");// default 1, 5 , 20, 60, 120, 8 * 60 * 60

        // A remote list replaces the stored one only when non-empty, different and fully numeric;
        // adopting it restarts the step at 0 and saves the list under ksist.
        if (!TextUtils.isEmpty(remote) && !remote.equals(current)) {//(值有效 并 且 值更新)
            if (parseDelays(remote) != null) {
                current = remote;
                AdHolder.putInt("kfutfn", "ksti", 0);
                args.putString("ksist", current);
            }
        }

        long[] delays = parseDelays(current);

        if (delays == null || delays.length <= 0) {
            delays = retryDelaysSeconds;          //防御逻辑
        }

        //tick index
        int index = AdHolder.getInt("kfutfn", "ksti", 0);

        // With the default list 1,5,20,60,120,28800: step 0 gives 1000 ms and stores 1; step 5
        // gives 28800 s and stores 6; at step 6 the last interval repeats and the step is not
        // rewritten; a larger step stores 6; a negative step gives the first interval and stores
        // 0.
        if (index < 0) {
            delay = TimeUnit.SECONDS.toMillis(delays[0]);
            index = 0;
        } else if (index < delays.length) {
            delay = TimeUnit.SECONDS.toMillis(delays[index]);
            index = index + 1;
        } else if (index <= delays.length) {
            if (index == delays.length) {
                delay = TimeUnit.SECONDS.toMillis(delays[delays.length - 1]);
                index = delays.length - 1;
            } else {
                delay = 0;
            }
            useTotal = false;
        } else {
            delay = TimeUnit.SECONDS.toMillis(delays[delays.length - 1]);
            index = delays.length;
        }
        if (useTotal) {
            args.putInt("ksti", index);
        }
        //>=12小时 最多
        delay = delay > TimeUnit.HOURS.toMillis(12) ? TimeUnit.HOURS.toMillis(12) : (delay < 1000 ? 1000 : delay);

        // The stored delay is the clamped one, so 0 ms becomes 1000 ms, 20 hours becomes 12 hours,
        // and 8 hours passes unchanged.
        args.putLong("kslpt", System.currentTimeMillis());
        args.putLong("kslst", delay);

        AdHolder.putAll("kfutfn", args);

        return delay;
    }

    public final long[] parseDelays(String current) {
        // Entries are trimmed and parsed as ints, and any that fails makes the whole result null:
        // "1, 5 , 20" gives 1, 5 and 20, while "1,x,5" gives null.
        String[] string = current.split(",");
        long[] delays = null;
        if (string != null && string.length > 0) {
            delays = new long[string.length];
            for (int i = 0; i < string.length; i++) {
                try {
                    String st = string[i].trim();
                    delays[i] = Integer.parseInt(st);
                } catch (NumberFormatException e) {
                    delays = null;
                    break;
                }
            }
        }
        return delays;
    }
}
