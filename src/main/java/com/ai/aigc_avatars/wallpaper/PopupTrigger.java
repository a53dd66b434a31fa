package com.ai.aigc_avatars.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Runs the popup scheduler each time the user unlocks the device: the next wallpaper, if the
 * throttles allow one, goes to LazyWallpaperSource.
 */
public final class PopupTrigger extends BroadcastReceiver {
    private final NotificationLauncherListener source = new LazyWallpaperSource();

    public static void register(Context context) {
        ContextCompat.registerReceiver(context, new PopupTrigger(),
                new IntentFilter(Intent.ACTION_USER_PRESENT), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            NotificationPayload.Wallpaper wallpaper = NotificationPayload.instance.pickNext();
            if (wallpaper != null) {
                source.show(wallpaper);
            }
        } catch (Exception e) {
            // pickNext throws when the cache file is missing: no popup this time
        }
    }
}
