/*
 * Phantom reference that ties a referent to a cleanup action and to the shared set of registered
 * references. clean only proceeds for the call that removes this entry from the set, so the action
 * runs at most once.
 */
package mlkit.common.concurrent;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

final class CleanerReference extends PhantomReference<Object> implements ReferenceCleaner.Cleanable {
    private final Runnable cleanupAction;
    private final Set<CleanerReference> references;

    CleanerReference(Object o, ReferenceQueue q, Set set, Runnable runnable, Marker _null) {
        super(o, q);
        this.references = set;
        this.cleanupAction = runnable;
    }

    @Override
    public final void clean() {
        if (!this.references.remove(this)) {
            return;
        }
        //清理本身并执行对应的cleanupAction操作
        clear();
        cleanupAction.run();
    }
}
