/*
 * Runs cleanup actions after objects become phantom reachable. register links an object and an
 * action through a CleanerReference on one queue and adds it to a synchronized set, and
 * createCleaner starts the thread that drains that queue.
 */
package mlkit.common.concurrent;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

//主要作用是：注册一个Cleanable，用于清理一个虚引用
public class ReferenceCleaner {
    //检测需要回收的内存
    private final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    //内存回收之后的回调
    private final Set<CleanerReference> cleanerReferences = Collections.synchronizedSet(new HashSet<>());

    private ReferenceCleaner() {
    }

    @RecentlyNonNull
    @KeepForSdk
    public static ReferenceCleaner createCleaner() {
        ReferenceCleaner cleaner = new ReferenceCleaner();
        //先注册一个空的NoOp
        cleaner.register(cleaner, NoOpRunnable.INSTANCE);
        //创建并启动引用回收器
        Thread thread = new Thread(new CleanerRunnable(cleaner.referenceQueue, cleaner.cleanerReferences), "MlKitCleaner");
        // As a daemon, the thread does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
        return cleaner;
    }

    @RecentlyNonNull
    @KeepForSdk
    //给指定的对象注册一个Cleanable，会在其被回收时执行指定的Action
    public Cleanable register(@RecentlyNonNull Object o, @RecentlyNonNull Runnable action) {
        CleanerReference cleanerReference = new CleanerReference(o, this.referenceQueue, this.cleanerReferences, action, null);
        cleanerReferences.add(cleanerReference);
        return cleanerReference;
    }

    public interface Cleanable {
        @KeepForSdk
        void clean();
    }
}
