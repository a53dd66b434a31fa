/*
 * Shows its text as a short toast with the app context, then turns the shared debug mode off.
 */
package app.core.support.i18n;

import sdk.client.core.config.ConfigState;
import app.referrer.AppContextHolder;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    final String text;

    public ToastRunnable(final String text) {
        this.text = text;
    }

    @Override
    public final void run() {
        Toast.makeText(AppContextHolder.getContext(), text,
                Toast.LENGTH_SHORT).show();
        ConfigState.setDebugMode(false);
    }
}
