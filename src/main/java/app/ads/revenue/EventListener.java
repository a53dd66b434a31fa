/*
 * Callbacks that AdEventLogger forwards to, one per logger method: twelve take a built
 * AdjustEvents record, onAlert takes a code, onFlushAll takes nothing, and the timed pair take
 * name, detail, timestamp and retry.
 */
package app.ads.revenue;

public interface EventListener {
    
    void onRecordFlush(AdjustEvents event);
    
    void onRecordStart(AdjustEvents event);
    
    void onRecordEnqueue(AdjustEvents event);
    
    void onRecordCancel(AdjustEvents event);
    
    void onAlert(String code);
    
    void onFlushAll();
    
    void onRecordDrop(AdjustEvents event);
    
    void onRecordRetry(AdjustEvents event);
    
    void onRecordSkip(AdjustEvents event);
    
    void onRecordExtra(AdjustEvents event);
    
    void onRecordPending(AdjustEvents event);
    
    void onRecordAttach(AdjustEvents event);
    
    void onRecordLabel(AdjustEvents event);
    
    void onRecordFailed(AdjustEvents event);
    
    /**
     * AdEventLogger's timeout handler calls this with -1 for both timestamp and retry.
     */
    void onTimedEvent(String name, String detail, long timestamp, long retry);
    
    void onTimedFallback(String name, String detail, long timestamp, long retry);
    
}
