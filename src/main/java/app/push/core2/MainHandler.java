/*
 * Lazily builds one MainHandler whose constructor puts a main-Looper Handler in a static field.
 * That field stays null until getInstance first runs; afterwards, any thread can post work to the
 * main thread through it.
 */
package app.push.core2;

import BELSABEX.LazyValue;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    private static Handler handler;
    private static final LazyValue<MainHandler> instanceHolder = new LazyValue<MainHandler>() {
        @Override
        protected MainHandler create() {
            return new MainHandler();
        }
    };

    private MainHandler() {
        handler = new Handler(Looper.getMainLooper()) {
        };
    }

    public static MainHandler getInstance() {
        return instanceHolder.get();
    }

    public Handler getHandler() {
        return handler;
    }
}
