/*
 * Queues PushRecord events on a dedicated HandlerThread, saves them when uploading is not allowed,
 * and uploads them in batches of up to 100 when it is. Every handler message runs on that one
 * looper thread, so enqueueRecord, persistPending, flushBatch and storeCached never overlap one
 * another, while the synchronized lists also cover access from other threads. A new record
 * schedules a flush after 500 ms or a save after 1000 ms, depending on ActivityUtils.canUpload.
 * flushBatch merges in-memory and stored records, splits them and passes them to MergeTask on the
 * shared executor, and the uploading flag holds off further flushes while that runs.
 */
package sdk.analytics.core.event;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.model.PushRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.referrer.AppContextHolder;
import app.net.http.request.BaseRequest;
import app.net.http.request.RequestResult;
import sdk.common.base.util.ActivityUtils;

public abstract class EventBatcher extends ChannelConfig {
  /**
   * Records not yet saved or batched; enqueueRecord keeps this list at 801 entries at most by
   * dropping the oldest.
   */
  public final List<PushRecord> pendingEvents =
      Collections.synchronizedList(new ArrayList());
  /**
   * Filled by flushBatch and handed whole to triggerUpload.
   */
  public final List<List<PushRecord>> batches =
      Collections.synchronizedList(new ArrayList());
  public final List<PushRecord> cachedEvents =
      Collections.synchronizedList(new ArrayList());
  /**
   * Set when an upload task starts; while it is true, trigger messages, new records and flushes
   * start no upload.
   */
  public final AtomicBoolean uploading = new AtomicBoolean(false);
  public Handler handler;

  /**
   * The thread is named by getVersionName() and started before its looper is read, because
   * getLooper needs a started thread.
   */
  public EventBatcher() {
    final HandlerThread backgroundThread = new HandlerThread(
        getVersionName());
    backgroundThread.start();
    initHandler(backgroundThread.getLooper());
  }

  /**
   * Removes any queued message 11 first, so repeated calls within the delay collapse into one that
   * fires delay ms after the last call.
   */
  public void scheduleDelayed(String trigger, long delay) {
    Message message = handler.obtainMessage();
    message.what = 11;
    handler.removeMessages(11);
    Bundle params = new Bundle();
    params.putString("b_simplify_trigger", trigger);
    message.setData(params);
    handler.sendMessageDelayed(message, delay);
  }

  public abstract String getTag();

  public final void initHandler(Looper looper) {
    handler = new Handler(looper) {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {
          case 1:
            enqueueRecord(msg);
            break;
          case 2:
            persistPending();
            break;
          case 3:
            flushBatch();
            break;
          case 10:
            storeCached();
            break;
          // A trigger starts a batch only when uploading is allowed and a trigger string is
          // present; when uploading is not allowed, pending records are saved.
          case 11:
            if (uploading.get()) {
              return;
            }
            if (ActivityUtils.canUpload(
                AppContextHolder.getContext())) {
              String trigger =
                  msg.getData().getString("b_simplify_trigger");
              if (trigger != null) {
                scheduleBatch();
              }
            } else {
              scheduleSync();
            }
            break;
        }
      }
    };
  }

  private void enqueueRecord(Message msg) {
    PushRecord record = (PushRecord) msg.getData()
        .getSerializable("b_simplify_data");
    if (record != null) {
      // The size is checked before adding, so at 801 entries the oldest is dropped and the new one
      // added, which keeps the size at 801.
      if (pendingEvents.size() > 800) {
        pendingEvents.remove(0);
      }
      pendingEvents.add(record);
    }
    // Without the monitor and its value holder there is no sender for uploads, so the record stays
    // queued and nothing is scheduled.
    AppStateMonitor monitor = AppStateMonitor.InstanceHolder.instance;
    if (monitor == null || monitor.valueHolder == null) {
      return;
    }
    if (uploading.get()) {
      return;
    }
    if (ActivityUtils.canUpload(
        AppContextHolder.getContext())) {
      scheduleBatch();
    } else {
      scheduleSync();
    }
  }

  private void persistPending() {
    boolean persisted = RecordCodec.saveRecords(
        pendingEvents, getPrefsKey());
    // The list is cleared only after a successful save, so records whose save failed remain for
    // the next attempt.
    if (persisted) {
      pendingEvents.clear();
    }
  }

  private void storeCached() {
    boolean stored = RecordCodec.saveRecords(
        cachedEvents, getPrefsKey());
    if (stored) {
      cachedEvents.clear();
    }
  }

  private void flushBatch() {
    int count = 100;
    List<PushRecord> all = new ArrayList<>();
    all.addAll(pendingEvents);
    all.addAll(RecordCodec.loadRecords(getPrefsKey()));
    // For example, 250 records give ceil(2.5) = 3 batches of 100, 100 and 50; the last batch takes
    // whatever remains.
    int numBatches = Double.valueOf(
        Math.ceil(all.size() * 1.0 / count)).intValue();
    for (int i = 0; i < numBatches; i++) {
      if (i + 1 == numBatches) {
        List<PushRecord> segment = new ArrayList<>();
        for (int j = i * count; j < all.size(); j++) {
          segment.add(all.get(j));
        }
        batches.add(segment);
      } else {
        List<PushRecord> segment = new ArrayList<>();
        for (int j = i * count; j < (i + 1) * count; j++) {
          segment.add(all.get(j));
        }
        batches.add(segment);
      }
    }
    all.clear();
    // In-memory records now live in batches, so they are cleared here; records loaded from storage
    // are not removed by this method.
    pendingEvents.clear();
    if (batches != null && batches.size() > 0) {
      List<List<PushRecord>> pending = batches;
      SingletonValueHolder sender =
          AppStateMonitor.InstanceHolder.instance.valueHolder;
      int batchId = getSource();
      triggerUpload(pending, sender, batchId);
    }
  }

  /**
   * Replaces any queued save, so a burst of records leads to one save 1000 ms after the last one.
   */
  public final void scheduleSync() {
    Message message = handler.obtainMessage();
    message.what = 2;
    handler.removeMessages(2);
    handler.sendMessageDelayed(message, 1000);
  }

  /**
   * Same coalescing as scheduleSync, with a 500 ms delay for message 3.
   */
  public final void scheduleBatch() {
    handler.removeMessages(3);
    Message message = handler.obtainMessage();
    message.what = 3;
    handler.sendMessageDelayed(message, 500);
  }

  private void triggerUpload(
      final List<List<PushRecord>> batchesList,
      final SingletonValueHolder sender, final int batchId) {
    // Only flushBatch calls this, on the handler thread, so this check and the set below do not
    // race with each other.
    if (uploading.get()) {
      return;
    }
    uploading.set(true);
    ThreadPoolHolder.executor.execute(
        new MergeTask(
            this,
            batchesList,
            sender,
            batchId
        )
    );
  }

  // Sends batches from currentIndex down to 0; the callback gets the first
  // non-zero result or the result of the last batch.
  public final void uploadBatches(
      final List<List<PushRecord>> batchesList,
      final int currentIndex, final SingletonValueHolder sender,
      final int batchId, final UploadCallback callback) {
    List<PushRecord> current = batchesList.get(currentIndex);
    // An empty or null batch ends the chain without calling the callback.
    if (current == null || current.size() <= 0) {
      return;
    }
    AppContextHolder.getContext();
    // Each batch is sent synchronously on the calling thread; a result type of 0 counts as
    // success.
    RequestResult stdApiStats = BaseRequest.execute2(
        new UploadRequest(current, getTag(), "", 1, sender),
        new ResponseMapper());
    boolean success =
        (stdApiStats.type == 0) ? true : false;
    if (!success) {
      ((MergeTask.Callback) callback).onResult(stdApiStats.type, currentIndex);
    } else if (currentIndex > 0) {
      // For example, with 3 batches started at index 2, batches 2, 1 and 0 are sent in that order,
      // with one recursive call per batch.
      uploadBatches(batchesList,
          currentIndex - 1, sender, batchId, callback);
    } else {
      ((MergeTask.Callback) callback).onResult(stdApiStats.type, currentIndex);
    }
  }

  public interface UploadCallback {
  }
}
