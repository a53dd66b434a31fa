package com.ai.aigc_avatars.popup;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.referrer.AppContextHolder;

/**
 * One overlay window at the top of the screen (needs the draw-over-apps permission). show replaces
 * a window still shown; dismiss removes it.
 */
public final class FloatingWindow {
    private View shownView;

    private WindowManager windowManager() {
        return (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void show(View view, int width, int height) {
        dismiss();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        try {
            windowManager().addView(view, params);
            shownView = view;
        } catch (Exception e) {
            shownView = null;
        }
    }

    public void dismiss() {
        if (shownView != null) {
            try {
                windowManager().removeView(shownView);
            } catch (Exception e) {
            }
            shownView = null;
        }
    }
}
