package com.ai.aigc_avatars.notify.activity;

import app.referrer.AppContextHolder;

import com.ai.aigc_avatars.push.NotificationLauncherListener;
import com.ai.aigc_avatars.push.NotificationPayload;

/**
 * Push listener that shows templates as the popup activity, always through the application
 * context.
 */
public final class TemplateLauncher implements NotificationLauncherListener {
    @Override
    public void launch(NotificationPayload.Template template) {
        TemplateActivity.Companion.launch(AppContextHolder.getContext(), template);
    }
}
