/*
 * Kotlin no-argument factory behind LazyWallpaperSource's lazy value: invoke chooses the listener
 * by Android API level and builds a new instance on each call.
 */
package com.ai.aigc_avatars.wallpaper;

import android.os.Build;

import com.ai.aigc_avatars.notify.activity.TemplateLauncher;
import com.ai.aigc_avatars.popup.MediaNotifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SourceFactory extends Lambda<NotificationLauncherListener> implements Function0<NotificationLauncherListener> {
    public static final SourceFactory INSTANCE;

    static {
        SourceFactory wallpaperSourceInit = new SourceFactory();
        INSTANCE = wallpaperSourceInit;
    }

    @Override
    public final NotificationLauncherListener invoke() {
        NotificationLauncherListener notificationLauncherListener;
        int i = Build.VERSION.SDK_INT;
        // Example: a device on API 28 gets TemplateLauncher, while API 29 or higher gets
        // MediaNotifier.
        if (i >= 29) {
            notificationLauncherListener = new MediaNotifier();
        } else {
            notificationLauncherListener = new TemplateLauncher();
        }
        return notificationLauncherListener;
    }

    SourceFactory() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }
}
