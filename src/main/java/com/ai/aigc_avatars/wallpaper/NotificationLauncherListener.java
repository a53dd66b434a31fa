/*
 * One-method sink for a wallpaper to present, implemented by LazyWallpaperSource.
 */
package com.ai.aigc_avatars.wallpaper;

public interface NotificationLauncherListener {
    void show(NotificationPayload.Wallpaper wallpaper);
}
