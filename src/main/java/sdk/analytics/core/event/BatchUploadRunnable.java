/*
 * Uploads one batch of events on a worker thread, then settles the caller's pending state. run
 * wraps the event list and the client info into an EventBatch and sends it as an encrypted
 * request. It then treats the listener as an EventBatch2. On success the pending events are
 * dropped. On any other result they are moved back into the logger's stored logs, and a delayed
 * message is scheduled on the logger's handler.
 */
package sdk.analytics.core.event;

import android.content.Context;
import android.os.Message;

import java.util.List;

import app.referrer.AppContextHolder;
import sdk.common.core.env.HttpClient;
import app.net.http.request.BaseRequest;
import app.net.http.request.RequestResult;
import sdk.common.core.util.SystemUtils;

public class BatchUploadRunnable implements Runnable {

    public final List event;

    /**
     * Must be an EventBatch2 at run time, since run casts it without a check and otherwise fails
     * with ClassCastException.
     */
    public final EventLogger.Listener callback;

    public BatchUploadRunnable(EventLogger humLogger, List eventList, EventLogger.Listener callback) {
        this.event = eventList;
        this.callback = callback;
    }

    @Override
    public void run() {
        Context context = AppContextHolder.getContext();
        EventBatch batch = new EventBatch(event, SystemUtils.getClientInfo(context), 0);
        RequestResult result = BaseRequest.execute2(new EncryptedReportBody(HttpClient.getInstance(), batch), new EmptyBufferFilter(batch));
        EventBatch2 pending = (EventBatch2) callback;
        // Only result type 0 counts as success. Both paths clear the uploading flag so that a
        // later upload can start.
        if (result.type == 0) {
            pending.events.clear();
            pending.logger.uploading.set(false);
            return;
        }
        pending.logger.storedLogs.addAll(pending.events);
        pending.events.clear();
        pending.logger.uploading.set(false);

        Message flushDBMessage = pending.logger.handler.obtainMessage();
        flushDBMessage.what = 4;
        // Removing queued what-4 messages first leaves a single pending one, so repeated failures
        // within 200 ms collapse into one message.
        pending.logger.handler.removeMessages(4);
        pending.logger.handler.sendMessageDelayed(flushDBMessage, 200L);
    }
}
