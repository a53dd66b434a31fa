/*
 * Keeps per-event occurrence counts in a Properties table, loaded from a private app file and
 * handled only on the looper thread passed to initialize. Increments arrive as MSG_INCREMENT
 * messages, saves are debounced through MSG_SAVE, and MSG_APPEND_STORAGE logs every positive count
 * as an event, stamps the time, then empties the table and the file. initialize must run before
 * anything posts here, since it creates the static handler other classes post to.
 */
package sdk.analytics.core.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;


import app.referrer.AppContextHolder;
import app.common.util.io.StreamUtils;

public class EventCounter implements Handler.Callback {
    public static final String cacheFileName = AppContextHolder.getNamePrefix() + "_ocl_fs";

    /**
     * Counts are keyed as this prefix plus the event name; MSG_APPEND_STORAGE skips keys without
     * it and strips it to recover the name.
     */
    static final String key_prefix = "count_";
    static final int MSG_SAVE = 2;
    static final int MSG_INCREMENT = 1;
    static final int MSG_APPEND_STORAGE = 3;
    static final int DELAYED_THRESHOLD = 10;
    static final int DELAYED_TIME = 1000 * 3;
    public static final Properties counts = new Properties();
    public final Context context;
    public int pendingCount;
    public static boolean initialized = false;
    public static Handler handler;

    public EventCounter(Context context) {
        this.context = context;
    }

    public static void initialize(Context context, Looper looper) {
        // Later calls are ignored, so the first context and looper win and the file is loaded only
        // once.
        if (initialized) {
            return;
        }
        initialized = true;

        handler = new Handler(looper, new EventCounter(context));

        FileInputStream in = null;
        try {
            in = context.openFileInput(cacheFileName);
            if (null != in) {
                counts.load(in);
            }

        } catch (IOException ignored) {
        } catch (IllegalArgumentException e) {
            // delete the corrupted file.
            final String msg = e.getMessage();
            // Only a load failure whose message mentions an invalid Unicode sequence deletes the
            // file; other argument errors keep it.
            if (null != msg && msg.contains("Invalid Unicode sequence")) {
                context.deleteFile(cacheFileName);
            }
        } finally {
            if (in != null) {
                StreamUtils.closeQuietly(in);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INCREMENT: {
                final String key = key_prefix + (String) msg.obj;
                int current = 0;
                try {
                    // A missing or non-numeric value counts as 0, so this increment restarts that
                    // event at 1.
                    current = Integer.parseInt(counts.getProperty(key, "0"));
                } catch (NumberFormatException ignored) {
                }
                counts.setProperty(key, String.valueOf(current + 1));
                pendingCount++;

                // Each increment cancels the pending save: below 10 unsaved increments the save
                // moves to 3 seconds from now, so a steady stream keeps delaying it, while the
                // tenth saves ahead of other queued messages.
                handler.removeMessages(MSG_SAVE);
                if (pendingCount < DELAYED_THRESHOLD) {
                    handler.sendEmptyMessageDelayed(MSG_SAVE, DELAYED_TIME);
                } else {
                    handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_SAVE));
                }
                break;
            }
            case MSG_SAVE: {
                FileOutputStream out = null;
                try {
                    out = context.openFileOutput(cacheFileName, Context.MODE_PRIVATE /* erase and overwrite */);
                    if (null != out) {
                        counts.store(out, null);
                        // pendingCount resets only after a successful store; after failures it
                        // keeps growing, so past the threshold every increment requests an
                        // immediate save again.
                        pendingCount = 0;
                    }

                } catch (AssertionError ignored) {
                } catch (Exception ignored) {
                } finally {
                    if (out != null) {
                        StreamUtils.closeQuietly(out);
                    }
                }

            }
            break;
            case MSG_APPEND_STORAGE: {
                for (Enumeration<Object> e = counts.keys(); e.hasMoreElements(); ) {
                    final String key = (String) e.nextElement();
                    if (key.startsWith(key_prefix)) {
                        final String event = key.substring(key_prefix.length());
                        int count = 0;
                        try {
                            String value = counts.getProperty(key, "0");
                            count = Integer.parseInt(value);
                        } catch (NumberFormatException ignored) {
                        }

                        // Zero or unparsable counts are skipped, and logged events are spaced by a
                        // 1 ms sleep on this thread.
                        if (0 < count) {
                            //append to event storage
                            final Bundle args = new Bundle();
                            args.putString("event_name_s", event);
                            args.putInt("event_count_l", count);

                            // interval of event ...
                            try {
                                Thread.sleep(1);
                            } catch (InterruptedException e1) {
                                // do nothing
                            }
                            sdk.analytics.core.api.log.impl.EventLogger.getDefault().logEvent(67297397, args);
                        }
                    }

                } // end for loop

                long nowMill = System.currentTimeMillis();
                SharedPreferences.Editor editor = PrefsStore.statLocalPrefs();
                editor.putLong("skllct", nowMill);// 清除计数统计最后时间
                editor.apply();
                // Counts are cleared only after all were logged, and the following save overwrites
                // the file with the empty table so the same counts are not logged again after a
                // restart.
                counts.clear();
                handler.sendEmptyMessage(MSG_SAVE);
            }
            default:
        }

        return false;
    }

}
