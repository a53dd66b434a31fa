/*
 * Renders an app widget whose logo, text block and two tool entries all open MainActivity with the
 * notify_source extra set to true. The system calls onUpdate with the widget ids, and each id goes
 * through updateWidget, which hands the work to WidgetCoroutines.launchCompute. updateWidgetViews
 * then builds the RemoteViews and pushes them through AppWidgetManager. Updating needs API 26 or
 * later, and the other lifecycle callbacks only defer to AppWidgetProvider.
 */
package com.ai.aigc_avatars.notify.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import app.referrer.AppContextHolder
import com.ai.aigc_avatars.MainActivity
import com.lantador.picture.drawai.R

class AiNotifyWidget: AppWidgetProvider() {
    companion object {
        @RequiresApi(Build.VERSION_CODES.O)
        private fun updateWidgetViews(context: Context, appWidgetId: Int) {
            val views = RemoteViews(context.packageName, R.layout.layout_ai_widget_notify)
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("notify_source", true)
            // The fixed request code 10001 and an Intent that differs only in its extras give
            // every widget id the same PendingIntent, so every click target in every widget
            // launches the same intent.
            val pendingIntent = PendingIntent.getActivity(
                AppContextHolder.getContext(),
                10001,
                intent,
                WidgetCoroutines.getPendingIntentFlags()
            )
            views.setOnClickPendingIntent(R.id.drawing_tool, pendingIntent)
            views.setOnClickPendingIntent(R.id.ai_picture_tool, pendingIntent)
            views.setOnClickPendingIntent(R.id.iv_logo, pendingIntent)
            views.setOnClickPendingIntent(R.id.ll_text, pendingIntent)
            // The safe call skips the update without error if getInstance yields null.
            AppWidgetManager.getInstance(context)?.updateAppWidget(appWidgetId, views)
        }

        @RequiresApi(Build.VERSION_CODES.O)
        fun updateWidget(context: Context, appWidgetId: Int) {
            // The two lambda parameters are unused, and any exception from building or pushing the
            // views is caught and dropped, so a failing widget id never reaches the caller.
            WidgetCoroutines.launchCompute { _, _ ->
                // A failed update is ignored
                runCatching {
                    updateWidgetViews(context, appWidgetId)
                }.onFailure { }
            }
        }
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val ids = appWidgetIds ?: return
        for (id in ids.indices) {
            val widgetId = ids[id]
            // A null context ends the whole loop, so no widget is updated; the check repeats for
            // each id but can only fail on the first.
            val ctx = context ?: return
            // updateWidget is marked for API 26, so on older devices every id is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                updateWidget(ctx, widgetId)
            }
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }
}
