package com.ai.aigc_avatars.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import app.referrer.AppContextHolder

/**
 * The popup notification's channel (created on first use, high importance) and its fixed id, so a
 * new popup replaces the one shown.
 */
object NotificationConfig {
    private const val CHANNEL_ID = "ai_popup_high"
    private const val NOTIFICATION_ID = 10086

    @JvmStatic
    fun channelId(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = AppContextHolder.getContext().getSystemService(NotificationManager::class.java)!!
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "Popup", NotificationManager.IMPORTANCE_HIGH)
                )
            }
        }
        return CHANNEL_ID
    }

    @JvmStatic
    fun notificationId(): Int = NOTIFICATION_ID
}
