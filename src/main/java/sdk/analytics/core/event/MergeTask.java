package sdk.analytics.core.event;

import android.os.Message;

import java.util.List;

import app.model.PushRecord;

/**
 * Uploads a channel's batches, last first; when all went, they are dropped, otherwise the batches
 * not sent go back to the channel's cache file.
 */
public class MergeTask implements Runnable {
    public final EventBatcher batcher;
    public final List<List<PushRecord>> batches;
    public final SingletonValueHolder sender;
    public final int batchId;

    public MergeTask(EventBatcher batcher, List<List<PushRecord>> batches, SingletonValueHolder sender, int batchId) {
        this.batcher = batcher;
        this.batches = batches;
        this.sender = sender;
        this.batchId = batchId;
    }

    public interface Callback extends EventBatcher.UploadCallback {
        void onResult(int type, int index);
    }

    @Override
    public void run() {
        if (batches.isEmpty()) {
            batcher.uploading.set(false);
            return;
        }
        batcher.uploadBatches(batches, batches.size() - 1, sender, batchId, new Callback() {
            @Override
            public void onResult(int type, int index) {
                if (type != 0) {
                    for (int i = 0; i <= index && i < batches.size(); i++) {
                        batcher.cachedEvents.addAll(batches.get(i));
                    }
                    Message message = batcher.handler.obtainMessage(10);
                    batcher.handler.removeMessages(10);
                    batcher.handler.sendMessageDelayed(message, 200L);
                }
                batches.clear();
                batcher.uploading.set(false);
            }
        });
    }
}
