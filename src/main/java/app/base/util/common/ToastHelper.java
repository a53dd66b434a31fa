/*
 * Shows short text toasts from any thread. showText drops null or empty messages, switches to the
 * application context and schedules display on the UI thread through a bolts Task. That task calls
 * showCompat, which hands the text to ToastUtils.show2.
 */
package app.base.util.common;

import android.content.Context;
import android.os.Build;

import bolts.Task;

public final class ToastHelper {
    public static final ToastHelper INSTANCE;

    private ToastHelper() {

    }
    static {
        INSTANCE = new ToastHelper();

    }

    public final void showTextById(Context context, int resId) {
        if (context != null) {
            showText(context, context.getString(resId));
        }
    }

    public final void showText(Context context, String msg) {
        if (context != null) {
            Context context2 = getAppContext(context);
            CharSequence charSequence = msg;
            if (!(charSequence == null || charSequence.length() == 0)) {
                Task.call(() -> showTextSafely(context2, msg), Task.UI_THREAD_EXECUTOR);
            }
        }
    }

    private final Context getAppContext(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            return applicationContext;
        }
        return context;
    }

    private static final Void showTextSafely(Context context, String msg) {
        // Duration 0 is Toast.LENGTH_SHORT.
        INSTANCE.showCompat(context, msg, 0);
        return null;
    }

    public final void showCompat(Context confirmedContext, String text, int duration) {
        try {
            Context contextToUse;
            // Above API 29 the application context is used even when an Activity was passed; at 29
            // and below the given context is kept.
            if (Build.VERSION.SDK_INT > 29) {
                contextToUse = getAppContext(confirmedContext);
            } else {
                contextToUse = confirmedContext;
            }
            // Any exception raised while showing is swallowed, so a toast failure never reaches
            // the UI-thread task.
            ToastUtils.show2(contextToUse, text, duration);
        } catch (Exception e) {
        }
    }
}
