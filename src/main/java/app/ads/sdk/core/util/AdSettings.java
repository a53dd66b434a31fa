package app.ads.sdk.core.util;

import java.util.UUID;

/** Helpers the network adapters share. */
public final class AdSettings {
    private AdSettings() {
    }

    /** A new id tying a bid load to its show. */
    public static String newObjectId() {
        return UUID.randomUUID().toString();
    }
}
