package app.ads.device;

import java.util.UUID;

/** Fresh ids for ad requests and their reports. */
public final class Identifiers {

    private Identifiers() {
    }

    /** A random UUID as 32 hex digits, without dashes. */
    public static String generateUuidSimple() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
