/*
 * Implements the wallpaper notification launcher callback by opening the TemplateActivity pop-up
 * for the given template from the application context.
 */
package com.ai.aigc_avatars.notify.activity;

import app.referrer.AppContextHolder;

import com.ai.aigc_avatars.wallpaper.NotificationLauncherListener;
import com.ai.aigc_avatars.wallpaper.NotificationPayload;

public final class TemplateLauncher implements NotificationLauncherListener {
    @Override
    public void show(NotificationPayload.Wallpaper template) {
        TemplateActivity.Companion.launch(AppContextHolder.getContext(), template);
    }
}
