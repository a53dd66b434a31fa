package app.adapter.registry.core.util;

import java.util.UUID;

/** Ids of the load tasks a page loader runs. */
public final class AdSettings {
    public static String newTaskId() {
        return UUID.randomUUID().toString();
    }

    public static String newFallbackId() {
        return UUID.randomUUID().toString();
    }
}
