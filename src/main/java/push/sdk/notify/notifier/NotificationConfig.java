/*
 * Holds a notification's icons, channel id and channel object.
 */
package push.sdk.notify.notifier;

public class NotificationConfig {
    public int smallIconResId;
    public int largeIconResId;
    public String channelId;
    public Object channel;

    public NotificationConfig() {
    }
}
