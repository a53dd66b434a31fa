/*
 * Shows toasts with special handling for API 24 and 25. On API 25, show2 runs ToastRunnable on the
 * main thread. ToastRunnable reuses one shared Toast and swaps its internal handler for
 * SafeHandler, so exceptions during display are caught. Every other API level calls Toast.makeText
 * directly. The reflection fields are looked up once and cached in static fields.
 */
package app.base.util.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtils {
    /**
     * One toast is reused by every ToastRunnable, so a new message replaces the visible one
     * instead of stacking.
     */
    private static Toast lastToast;
    /**
     * Becomes true once both reflection fields are found; it marks the field cache as filled.
     */
    private static boolean useReflection = false;
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    public static void show2(Context context, CharSequence message, int duration) {
        if (Build.VERSION.SDK_INT == 25) {
            ToastRunnable toastRunnable = new ToastRunnable(context, message, duration);
            // An Activity that is finishing or destroyed gets no toast at all; other contexts post
            // to their main looper.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.runOnUiThread(toastRunnable);
                }
            } else {
                new Handler(context.getMainLooper()).post(toastRunnable);
            }
        } else {
            Toast.makeText(context, message, duration).show();
        }
    }

    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 64 dp at density 1.33 gives
        // 85.12 + 0.5, stored as 85.
        return (int) ((dp * density) + 0.5f);
    }

    private static class ToastRunnable implements Runnable {
        private final Context context;
        private final int duration;
        private int gravity = 81;
        private final CharSequence text;
        private int xOffset = 0;
        private int yOffset = 0;

        public ToastRunnable(Context ctx, CharSequence msg, int len) {
            // Defaults use gravity 81, no horizontal offset and a vertical offset of 64 dp.
            this(ctx, msg, len, 81, 0, ToastUtils.dpToPx(ctx, 64.0f));
        }

        public ToastRunnable(Context ctx, CharSequence msg, int len, int g, int x, int y) {
            this.context = ctx;
            this.text = msg;
            this.duration = len;
            this.gravity = g;
            this.xOffset = x;
            this.yOffset = y;
        }

        @Override
        public void run() {
            try {
                // The shared toast is created with the first runnable's context; later runs only
                // update its text and duration and keep that first context.
                if (lastToast == null) {
                    lastToast = Toast.makeText(context, this.text, this.duration);
                } else {
                    lastToast.setText(this.text);
                    lastToast.setDuration(this.duration);
                }
                // The handler is swapped before show, since show sends its work through that
                // handler.
                ToastUtils.hookToastHandler(lastToast);
                lastToast.setGravity(this.gravity, this.xOffset, this.yOffset);
                lastToast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isAffectedSdk() {
        int sdk = Build.VERSION.SDK_INT;
        return sdk == 25 || sdk == 24;
    }

    // Wraps the toast's internal handler so exceptions it throws on API 24/25 are swallowed.
    private static void hookToastHandler(Toast toast) {
        // Only API 24 and 25 are hooked; on other levels the toast is left as it is.
        if (!isAffectedSdk()) {
            return;
        }
        // If a field is missing or inaccessible, the exception is swallowed and the toast shows
        // with its original handler.
        try {
            if (!useReflection) {
                sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
                useReflection = true;
            }
            Object tn = sField_TN.get(toast);
            Handler originalHandler = (Handler) sField_TN_Handler.get(tn);
            // The instanceof check keeps the reused toast from being wrapped again on each show.
            if (!(originalHandler instanceof SafeHandler)) {
                sField_TN_Handler.set(tn, new SafeHandler(originalHandler));
            }
        } catch (Exception e) {
        }
    }

    /**
     * The no-argument Handler constructor binds to the current thread's looper, which is the main
     * thread when ToastRunnable.run creates it.
     */
    private static class SafeHandler extends Handler {
        private final Handler target;

        public SafeHandler(Handler target2) {
            this.target = target2;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Handler.dispatchMessage calls handleMessage when the message has no callback;
                // exceptions from either path stop here.
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                if (this.target != null) {
                    // Forwarding to the original handler keeps normal toast behaviour; an
                    // exception from it is printed instead of propagating.
                    this.target.handleMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
