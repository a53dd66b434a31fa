/*
 * Body of the cleaner thread, which takes each enqueued CleanerReference off the reference queue
 * and cleans it.
 */
package mlkit.common.concurrent;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanerRunnable implements Runnable {
    public final ReferenceQueue referenceQueue;
    public final Set cleanableSet;

    public CleanerRunnable(ReferenceQueue referenceQueue, Set cleanableSet) {
        this.referenceQueue = referenceQueue;
        this.cleanableSet = cleanableSet;
    }

    @Override
    public final void run() {
        while (!cleanableSet.isEmpty()) {
            try {
                // remove blocks until the collector enqueues a reference. An interrupt is ignored
                // and the set is checked again, so the thread ends only when the set is empty.
                CleanerReference remove = (CleanerReference) referenceQueue.remove();
                remove.clean();
            } catch (InterruptedException unused) {
            }
        }
    }
}
