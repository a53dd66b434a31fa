/*
 * A full-window, non-cancelable dialog that shows an indeterminate progress bar over a dimmed,
 * see-through backdrop and can close itself after a timeout. show starts the timer on a
 * main-looper handler. dismiss clears every pending handler message before closing, so an explicit
 * dismiss also cancels the timer. dismiss skips the real close once the owning activity is
 * finishing or destroyed.
 */
package com.ai.vip;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class LoadingDialog extends Dialog {
    private final Activity activity;
    private final Handler handler;
    private final long timeoutMillis;

    public LoadingDialog(Activity activity2, long timeoutMillis2) {
        super(activity2);
        this.activity = activity2;
        this.timeoutMillis = timeoutMillis2;
        // Bound to the main looper, so the timed dismiss always runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        ProgressBar progressBar = new ProgressBar(this.activity);
        progressBar.setId(View.generateViewId());
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
        progressBar.setIndeterminate(true);
        FrameLayout frameLayout = new FrameLayout(this.activity);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        frameLayout.addView(progressBar);
        setContentView(frameLayout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.6f;
            window.setBackgroundDrawableResource(17170445);
            window.setAttributes(layoutParams);
        }
    }

    // Uses a 15 second timeout when bit 2 of mask is set.
    public LoadingDialog(Activity activity2, long timeoutMillis2, int mask, DefaultConstructorMarker marker) {
        this(activity2, (mask & 2) != 0 ? 15000L : timeoutMillis2);
    }

    @Override
    public void dismiss() {
        this.handler.removeCallbacksAndMessages(null);
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        long duration = this.timeoutMillis;
        // A timeout of zero or less posts nothing, and the dialog stays up until dismissed; for
        // example, 15000 closes it after 15 seconds.
        if (duration > 0) {
            this.handler.postDelayed(() -> dismiss(), duration);
        }
        Window window = getWindow();
        if (window != null) {
            // The 0.6 dim is applied again once the window is showing, repeating the constructor's
            // value.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.6f;
            window.setAttributes(layoutParams);
        }
    }
}
