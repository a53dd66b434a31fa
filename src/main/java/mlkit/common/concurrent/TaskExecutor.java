/*
 * ExecutorService over a fixed pool of one thread per processor, to which the other service
 * methods forward through delegate. execute runs a task inline on the current thread's local deque
 * or submits it to the pool. drainQueue runs the tasks queued on one deque one after another on
 * the same thread, so a nested execute waits its turn instead of recursing.
 */
package mlkit.common.concurrent;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.common.util.concurrent.ForwardingExecutorService;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@KeepForSdk
public class TaskExecutor extends ForwardingExecutorService {
    //localQueue是一个保存要执行的任务的ThreadLocal队列
    private static final ThreadLocal<Deque<Runnable>> localQueue = new ThreadLocal<>();
    private final ThreadPoolExecutor threadPoolExecutor;

    //创建一个线程池
    public TaskExecutor() {
        ThreadFactory threadFactory = Executors.defaultThreadFactory();
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // The unbounded queue keeps the pool at cpuCount threads and never rejects tasks for lack
        // of capacity.
        threadPoolExecutor = new ThreadPoolExecutor(cpuCount, cpuCount, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new SyncRequest(threadFactory));
        // Core threads also stop after 60 idle seconds, so an idle executor holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    //设置一个新的localQueue队列在当前线程，并且执行这个Runnable
    static void runWithLocalQueue(Runnable runnable) {
        localQueue.set(new ArrayDeque<>());
        runnable.run();
    }

    private static void drainQueue(Deque<Runnable> deque, Runnable runnable) {
        // The current thread must already have a deque, as set by runWithLocalQueue, or
        // checkNotNull throws.
        Preconditions.checkNotNull(deque);
        deque.add(runnable);
        // A deque holding more than this task means a drainQueue loop higher up this thread's
        // stack will run it later.
        if (deque.size() > 1) {
            return;
        }
        do {
            runnable.run();
            // The finished task is removed only after it runs, so the deque stays non-empty during
            // the run and nested tasks are deferred.
            deque.removeFirst();
            runnable = deque.peekFirst();
        } while (runnable != null);
    }

    //如果localQueue已经有正在等待执行的任务或这当前没有localQueue，
    //那么就提交一个新的任务给这个线程池，否则就将该任务加入localQueue中
    @Override
    public final void execute(@RecentlyNonNull final Runnable runnable) {
        //拿到localQueue队列并执行
        Deque<Runnable> deque = localQueue.get();
        // A task running inline leaves the deque at size 1, so one nested execute is queued (size
        // 2). A second nested execute sees size 2 and goes to the pool.
        if (deque == null || deque.size() > 1) {
            threadPoolExecutor.execute(() -> TaskExecutor.drainQueue(localQueue.get(), runnable));
        } else {
            TaskExecutor.drainQueue(deque, runnable);
        }
    }

    @Override
    @RecentlyNonNull
    protected final ExecutorService delegate() {
        return threadPoolExecutor;
    }
}
