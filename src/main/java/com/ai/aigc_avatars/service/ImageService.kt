/*
 * Runs a service whose only work is showing AdLoadCallback's notification, either as a foreground
 * service or as a plainly posted notification, and keeps a process-wide flag telling whether an
 * instance is alive. onCreate and onStartCommand both post it under the same NotificationIds id,
 * so a repeated start replaces the notification instead of adding a second one.
 */
package com.ai.aigc_avatars.service

import sdk.core.analytics.events.AnalyticsEvents
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import app.referrer.AppContextHolder
import com.ai.aigc_avatars.notify.widget.WidgetCoroutines
import com.ai.aigc_avatars.wallpaper.AdLoadCallback
import com.ai.aigc_avatars.wallpaper.NotificationIds

class ImageService : Service() {

    companion object {
        /**
         * Lives in the companion, so all instances in the process share it; it is set true on
         * create and on start and false on destroy.
         */
        private var isRunning: Boolean = false

        fun isRunning(): Boolean {
            return isRunning
        }
    }

    private fun startForegroundOrNotify() {
        // Runs as foreground service when required, otherwise only posts the notification
        WidgetCoroutines.launchOnMain { _, _ ->
            runCatching {
                if (AdLoadCallback.shouldForeground()) {
                    startForeground(NotificationIds.foregroundId(), AdLoadCallback.buildNotification())
                } else {
                    NotificationManagerCompat.from(AppContextHolder.getContext())
                        .notify(NotificationIds.foregroundId(), AdLoadCallback.buildNotification())
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        startForegroundOrNotify()
        isRunning = true
        AnalyticsEvents.logTimedEventDefaults("NotificationShow", null, null, null, null, null, null, null, null, null, null, 2046, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundOrNotify()
        isRunning = true
        // If the process is killed, the system does not recreate the service by itself.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
