/*
 * Handles message 1 on the given looper by uploading a DeviceInfoPacket through BaseRequest,
 * reporting how long the request took, and retrying on failure. arg1 carries the retry count.
 * Follow-up messages go through the worker's handler with a 5-second delay. The worker's started
 * flag is cleared whenever the chain ends.
 */
package sdk.analytics.core.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.net.http.request.BaseRequest;
import app.net.http.request.RequestResult;

public class RetryHandler extends Handler {
    public final BackgroundWorker controller;

    public RetryHandler(BackgroundWorker backgroundWorker, Looper looper) {
        super(looper);
        controller = backgroundWorker;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        if (1 == message.what) {
            int retryCount = message.arg1;
            BackgroundWorker worker = controller;
            if (worker == null) {
                throw null;
            } else if (retryCount > 0 && !SdkController.isActive()) {
                worker.stop();
                worker.started = false;
            } else {
                DeviceInfoPacket packet = new DeviceInfoPacket(worker.context);
                ResponseParser parser = new ResponseParser(packet);
                long startTime = System.currentTimeMillis();
                RequestResult result = BaseRequest.execute2(packet, parser);
                long duration = System.currentTimeMillis() - startTime;
                // Integer.MIN_VALUE stands for no result, so a null result is reported and retried
                // like any other failure.
                int type = Integer.MIN_VALUE;
                if (result != null) {
                    type = result.type;
                }
                if (type != 0) {
                    // Failed types are reported with empty detail fields. Success, type 0, also
                    // reports the parser's version and status codes.
                    ChannelReporter.reportTiming("" + type, "", "", "", duration);
                } else {
                    ChannelReporter.reportTiming("" + type, "cloud", "" + parser.versionCode, "" + parser.statusCode, duration);
                }
                if (type == 0) {
                    worker.stop();
                    worker.started = false;
                } else if (retryCount < 2) {
                    Message obtainMessage = worker.handler.obtainMessage(1);
                    obtainMessage.arg1 = retryCount + 1;
                    worker.handler.sendMessageDelayed(obtainMessage, 5000);
                } else {
                    worker.started = false;
                }
            }
        }
    }
}
