package push.sdk.notify;

import java.util.HashSet;

/**
 * What the app sets for its push notifications: per-type configs, message types it blocks on
 * click, and the sender that opens links in the app. Unset parts are null.
 */
public class PushTypeFilter {
    private static ConfigTable configTable;
    private static HashSet<Integer> blockedTypes;
    private static PushSender sender;

    public static ConfigTable getConfigTable() {
        return configTable;
    }

    public static void setConfigTable(ConfigTable table) {
        configTable = table;
    }

    public static HashSet<Integer> getBlockedTypes() {
        return blockedTypes;
    }

    public static void setBlockedTypes(HashSet<Integer> types) {
        blockedTypes = types;
    }

    public static PushSender getSender() {
        return sender;
    }

    public static void setSender(PushSender pushSender) {
        sender = pushSender;
    }
}
