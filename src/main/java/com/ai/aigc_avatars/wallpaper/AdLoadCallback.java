package com.ai.aigc_avatars.wallpaper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ai.aigc_avatars.MainActivity;
import com.ai.aigc_avatars.notify.widget.WidgetCoroutines;
import com.lantador.picture.drawai.R;

import app.referrer.AppContextHolder;

/**
 * ImageService's notification: an ongoing, quiet one that opens MainActivity with notify_source.
 * From API 26 the service must run in the foreground with it.
 */
public final class AdLoadCallback {
    private static final String CHANNEL_ID = "ai_image_service";

    public static boolean shouldForeground() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static Notification buildNotification() {
        Context context = AppContextHolder.getContext();
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notify_service_channel), NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("notify_source", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 10002, intent,
                WidgetCoroutines.getPendingIntentFlags());
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.isopush_small_icon)
                .setContentTitle(context.getString(R.string.notify_service_title))
                .setOngoing(true)
                .setContentIntent(contentIntent)
                .build();
    }
}
