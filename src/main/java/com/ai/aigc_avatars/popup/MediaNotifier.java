package com.ai.aigc_avatars.popup;

import android.provider.Settings;

import com.ai.aigc_avatars.wallpaper.NotificationLauncherListener;
import com.ai.aigc_avatars.wallpaper.NotificationPayload;

import app.referrer.AppContextHolder;

/**
 * The popup from API 29 on, where a background app may not start an activity: a floating window
 * when the app may draw over others, else a notification.
 */
public final class MediaNotifier implements NotificationLauncherListener {
    private NotificationLauncherListener floatWindow;
    private NotificationLauncherListener notification;

    @Override
    public void show(NotificationPayload.Wallpaper wallpaper) {
        if (Settings.canDrawOverlays(AppContextHolder.getContext())) {
            if (floatWindow == null) {
                floatWindow = new FloatWindowPresenter();
            }
            floatWindow.show(wallpaper);
        } else {
            if (notification == null) {
                notification = new NotificationDisplay();
            }
            notification.show(wallpaper);
        }
    }
}
