package sdk.api.core.callback;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/** A request's caller: told when it starts, its mapped result or its error, and when it ends. */
public interface ResultCallback<T> {
    void onStart();

    void onSuccess(T result);

    void onFailure(int code, String message);

    void onFinish();

    /** Keeps the handlers of running requests reachable until they release themselves. */
    final class Companion {
        static final Set<ResultCallback<?>> live = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

        private Companion() {
        }

        public static void hold(ResultCallback<?> callback) {
            live.add(callback);
        }

        public static void release(ResultCallback<?> callback) {
            live.remove(callback);
        }
    }
}
