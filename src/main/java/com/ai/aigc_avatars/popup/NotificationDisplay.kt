/*
 * Shows a custom-layout notification for a wallpaper payload. show hands the payload to a
 * background coroutine, which loads a preview image, fills a big and a small RemoteViews layout,
 * and builds a PendingIntent that opens MainActivity with the payload's deeplink or a default tag.
 * The finished views then go through AppCoroutines.post to notifyUser, which builds and posts the
 * notification, records it as shown and logs an analytics event. Dismissing the notification fires
 * a broadcast to the receiver registered at construction, which cancels the notification by id and
 * logs a close event. Failures while building or posting are caught and ignored, so nothing is
 * shown.
 */
package com.ai.aigc_avatars.popup

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.ai.aigc_avatars.MainActivity
import com.ai.aigc_avatars.device.DeviceInfo
import com.ai.aigc_avatars.notification.AppCoroutines
import com.ai.aigc_avatars.notification.NotificationConfig
import com.ai.aigc_avatars.wallpaper.NotificationLauncherListener
import com.ai.aigc_avatars.wallpaper.NotificationPayload
import com.ai.aigc_avatars.wallpaper.NotificationPayload.Wallpaper as Item
import com.ai.aigc_avatars.notification.NotificationTags
import com.ai.aigc_avatars.notify.widget.WidgetCoroutines
import com.bumptech.glide.Glide

import app.referrer.AppContextHolder
import sdk.core.analytics.events.AnalyticsEvents
import com.lantador.picture.drawai.R

class NotificationDisplay : NotificationLauncherListener {
    /**
     * The manager is created on first access from the context held by AppContextHolder, not when
     * the instance is constructed.
     */
    private val notificationManagerLazy = lazy {
        NotificationManagerCompat.from(AppContextHolder.getContext())
    }
    val notificationManager: NotificationManagerCompat get() = notificationManagerLazy.value

    /**
     * The delete intent and the receiver's filter both use this action string, so they must stay
     * identical for close handling to run.
     */
    private val cancelAction = "action.notification.ai.cancel"

    private val cancelReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val notificationId = it.getIntExtra("id", -1)
                // A missing extra yields -1, so a broadcast without an id does nothing; an id of 0
                // is ignored as well.
                if (notificationId > 0) {
                    notificationManager.cancel(notificationId)
                    AnalyticsEvents.logContentActionDefaults("ForcePopUpClose", null, null, "notify", null, null, null, null, null, null, null, null, null, null, null, null, null, 131046, null)
                }
            }
        }
    }

    init {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. Each new instance
        // registers the receiver again.
        ContextCompat.registerReceiver(AppContextHolder.getContext(), cancelReceiver,
            IntentFilter(cancelAction), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun createCancelIntent(notificationId: Int): PendingIntent {
        val intent = Intent(cancelAction).putExtra("id", notificationId)
        return PendingIntent.getBroadcast(
            AppContextHolder.getContext(),
            AppCoroutines.requestCode(),
            intent,
            WidgetCoroutines.getPendingIntentFlags()
        )
    }

    override fun show(payload: Item) {
        showPopup(payload)
    }

    private fun showPopup(payload: Item) {
        AppCoroutines.launch {
            try {
                val isSamsung = DeviceInfo.isSamsung()
                // Only Samsung devices on API 33 get the samsung layouts; every other device gets
                // the default big and small layouts.
                val dialogLayoutBig = if (isSamsung && Build.VERSION.SDK_INT == 33) {
                    R.layout.dialog_simple_notify_big_samsung
                } else {
                    R.layout.dialog_simple_notify_big
                }
                val dialogLayoutSmall = if (isSamsung && Build.VERSION.SDK_INT == 33) {
                    R.layout.dialog_simple_notify_small_samsung
                } else {
                    R.layout.dialog_simple_notify_small
                }

                val bigLayout = buildRemoteViews(payload, dialogLayoutBig)
                val smallLayout = buildRemoteViews(payload, dialogLayoutSmall)

                val targetIntent = Intent(AppContextHolder.getContext(), MainActivity::class.java).apply {
                    putExtra("NotificationPopTag", payload.deeplink ?: NotificationTags.defaultTag())
                }
                // The fixed request code 10001 gives every popup the same PendingIntent identity.
                // Whether the new NotificationPopTag extra replaces the old one depends on the
                // flags from WidgetCoroutines.
                val pendingIntent = PendingIntent.getActivity(
                    AppContextHolder.getContext(),
                    10001,
                    targetIntent,
                    WidgetCoroutines.getPendingIntentFlags()
                )

                AppCoroutines.post {
                    notifyUser(payload, bigLayout, smallLayout, pendingIntent)
                }
            } catch (_: Throwable) {
            }
        }
    }

    private fun buildRemoteViews(payload: Item, resId: Int): RemoteViews {
        // Glide's get() blocks until the 300x300 bitmap loads, so this must run off the main
        // thread, as it does inside launch. A null previewUrl or any exception yields null, which
        // selects the splash icon below.
        val bitmap = try {
            payload.previewUrl?.let {
                Glide.with(AppContextHolder.getContext()).asBitmap().load(it)
                    .skipMemoryCache(true)
                    .into(300, 300).get()
            }
        } catch (e: Exception) {
            null
        }

        return RemoteViews(AppContextHolder.getContext().packageName, resId).apply {
            // A null name or description leaves the layout's own text in place.
            payload.name?.let { setTextViewText(R.id.tv_title, it) }
            payload.description?.let { setTextViewText(R.id.tv_description, it) }
            payload.description?.let { setTextViewText(R.id.tv_description, it) }
            if (bitmap != null) setImageViewBitmap(R.id.iv_template, bitmap)
            else setImageViewResource(R.id.iv_template, R.drawable.ic_splash_icon)
        }
    }

    private fun ensureChannel() {
    }

    private fun notifyUser(
        payload: Item,
        bigLayout: RemoteViews,
        smallLayout: RemoteViews,
        intent: PendingIntent
    ) {
        val channelIdHigh = NotificationConfig.channelId()
        ensureChannel()

        val notification = NotificationCompat.Builder(
            AppContextHolder.getContext(),
            channelIdHigh
        )
            .setSmallIcon(R.drawable.isopush_small_icon)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setContentIntent(intent)
            .setDeleteIntent(createCancelIntent(NotificationConfig.notificationId()))
            .setContent(bigLayout)
            .setCustomBigContentView(bigLayout)
            .setCustomContentView(smallLayout)
            .build()

        try {
            notificationManager.notify(NotificationConfig.notificationId(), notification)
            // The shown record and the show event run only if notify returns without throwing.
            NotificationPayload.instance.recordShown()
            AnalyticsEvents.logTimedEventDefaults(
                "ForcePopUpShow", null, "notify", payload.name, null,
                null, null, null, null, null, null, 2034, null
            )
        } catch (_: Throwable) {
        }
    }
}
