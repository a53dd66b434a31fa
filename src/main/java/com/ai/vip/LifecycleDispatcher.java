package com.ai.vip;

import java.util.ArrayList;
import java.util.List;

/**
 * Central dispatcher for lifecycle hooks.
 */
public final class LifecycleDispatcher {

    public static final LifecycleDispatcher INSTANCE = new LifecycleDispatcher();

    /**
     * A static list shared by all callers. Hooks are compared with equals(), so duplicates are
     * skipped.
     */
    private static final List<ViewLifecycle> hooks = new ArrayList<>();

    private LifecycleDispatcher() {
        // no-op
    }

    /** Register a lifecycle hook. */
    public void register(final ViewLifecycle hook) {
        if (!hooks.contains(hook)) {
            hooks.add(hook);
        }
    }

    /** Unregister a lifecycle hook. */
    public void unregister(final ViewLifecycle hook) {
        hooks.remove(hook);
    }

    /** Dispatch onCreate to all hooks. */
    public void dispatchCreate() {
        // A hook that registers or unregisters during dispatch modifies the list mid-iteration and
        // triggers ConcurrentModificationException.
        for (final ViewLifecycle h : hooks) {
            h.onCreate();
        }
    }

    /** Dispatch onDestroy to all hooks. */
    public void dispatchDestroy() {
        for (final ViewLifecycle h : hooks) {
            h.onDestroy();
        }
    }
}
