package push.sdk.notify;

import android.util.SparseArray;

import push.sdk.notify.notifier.NotificationConfig;

/**
 * Notification configs by message type.
 */
public class ConfigTable {
    private final SparseArray<NotificationConfig> configs = new SparseArray<>();

    public void put(int messageType, NotificationConfig config) {
        configs.put(messageType, config);
    }

    public NotificationConfig get(int messageType) {
        return configs.get(messageType);
    }
}
