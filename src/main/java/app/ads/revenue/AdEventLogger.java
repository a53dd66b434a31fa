/*
 * Sends every ad record, alert and timed event to one EventListener, an EventReporter built once
 * by the lazily created singleton. Most public methods pass their argument straight to the
 * listener callback of the matching name. sendDelayed and sendTimed work as a pair: sendDelayed
 * reports a fallback right away and posts a main-thread timeout message. The first sendTimed after
 * that removes the pending message and reports. If the timeout fires first, the handler reports
 * through sendTimed itself and sets timedSendDisabled, so later sendTimed calls do nothing.
 */
package app.ads.revenue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import ads.init.StringDecryptor;
import app.config.TimeoutConfig;

// Singleton that forwards ad events to the reporter.
public final class AdEventLogger {
    
    /**
     * Assigned once in the private constructor. All forwarding, the timed pair included, goes
     * through this one listener.
     */
    private final EventListener delegate;
    
    /**
     * Volatile so that double-checked locking publishes a fully constructed instance to threads
     * that skip the synchronized block.
     */
    private volatile static AdEventLogger instance;
    
    private AdEventLogger() {
        delegate = new EventReporter();
    }
    
    /**
     * The first null check avoids locking once the instance exists. The second, inside the lock,
     * stops two racing threads from each building a logger with its own reporter.
     */
    public static AdEventLogger getInstance() {
        if (instance == null) {
            synchronized (AdEventLogger.class) {
                if (instance == null) {
                    instance = new AdEventLogger();
                }
            }
        }
        return instance;
    }
    
    public final void flushRecord(AdjustEvents event) {
        delegate.onRecordFlush(event);
    }
    
    public final void startRecord(AdjustEvents event) {
        delegate.onRecordStart(event);
    }
    
    public final void enqueueRecord(AdjustEvents event) {
        delegate.onRecordEnqueue(event);
    }
    
    public final void cancelRecord(AdjustEvents event) {
        delegate.onRecordCancel(event);
    }
    
    public final void alert(String code) {
        delegate.onAlert(code);
    }
    
    public final void flushAll() {
        delegate.onFlushAll();
    }
    
    public final void dropRecord(AdjustEvents event) {
        delegate.onRecordDrop(event);
    }
    
    public final void retryRecord(AdjustEvents event) {
        delegate.onRecordRetry(event);
    }
    
    public final void skipRecord(AdjustEvents event) {
        delegate.onRecordSkip(event);
    }
    
    public final void recordExtra(AdjustEvents event) {
        delegate.onRecordExtra(event);
    }
    
    public final void pendRecord(AdjustEvents event) {
        delegate.onRecordPending(event);
    }
    
    /**
     * Bound to the main looper, so timeout reports run on the main thread whatever thread called
     * sendDelayed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Timeout reached: report once, then ignore later timed events.
                    Bundle bundle = msg.getData();
                    // Reads the two bundle strings back and passes -1 for timestamp and retry,
                    // since no caller supplied them on this path.
                    sendTimed(bundle.getString(StringDecryptor.decode(new byte[]{}, new byte[]{})),
                            bundle.getString(StringDecryptor.decode(new byte[]{}, new byte[]{})), -1, -1);
                    // Set only after the call above, so the timeout's own report is not blocked by
                    // it. From here on, every sendTimed returns at once.
                    timedSendDisabled = true;
                    break;
            }
        }
    };
    /**
     * Bundle keys under which sendDelayed stores name and detail.
     */
    public static final String ARG_NAME = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String ARG_DETAIL = StringDecryptor.decode(new byte[]{}, new byte[]{});
    
    private void cancelPending() {
        // Removes every queued what == 0 message, so several armed sendDelayed timeouts are all
        // cleared by one call.
        handler.removeMessages(0);
    }
    
    /**
     * Starts false and is only ever set to true, by the handler. Nothing here resets it.
     */
    private boolean timedSendDisabled = false;
    
    /**
     * The message's delay is getReadTimeout() in milliseconds. Each call queues its own timeout
     * message. The onTimedFallback report then goes out immediately, without waiting for the
     * timeout.
     */
    public final void sendDelayed(String name, String detail, long timestamp, long retry) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_NAME, name);
        bundle.putString(ARG_DETAIL, detail);
        message.what = 0;
        message.setData(bundle);
        handler.sendMessageDelayed(message, TimeoutConfig.getInstance().getReadTimeout());
        delegate.onTimedFallback(name, detail, timestamp, retry);
    }
    
    /**
     * Removes any pending timeout before reporting. A caller that gets here in time therefore
     * stops the handler from reporting the same event again.
     */
    public final void sendTimed(String name, String detail, long timestamp, long retry) {
        if (timedSendDisabled) {
            return;
        }
        cancelPending();
        delegate.onTimedEvent(name, detail, timestamp, retry);
    }
    
    public final void attachRecord(AdjustEvents event) {
        delegate.onRecordAttach(event);
    }
    
    public final void labelRecord(AdjustEvents event) {
        delegate.onRecordLabel(event);
    }
    
    public final void failRecord(AdjustEvents event) {
        delegate.onRecordFailed(event);
    }
    
}
