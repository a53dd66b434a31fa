package com.ai.aigc_avatars.wallpaper;

/**
 * Id of ImageService's foreground notification.
 */
public final class NotificationIds {
    public static int foregroundId() {
        return 10010;
    }
}
