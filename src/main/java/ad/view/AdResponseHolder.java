/*
 * Base for an ad response that keeps one AdInfo record and one AdTracker.Callback and forwards its
 * notify methods to that callback. notifyAdImpressed calls onCancel, notifyAdLoaded calls
 * onFinish, notifyAdExpired calls onShown, and onAdClicked2 reports the record before calling
 * onClick with a null view. Each forward is skipped when no callback is set. Subclasses supply
 * bindView and createView.
 */
package ad.view;

import ads.init.StringDecryptor;
import ads.loader.core.report.AdTracker;
import app.ads.revenue.AdInfo;
import app.ads.revenue.AdjustEvents;
import android.view.View;

public abstract class AdResponseHolder extends AdTracker {
    protected String key;
    
    /**
     * Replaced wholesale by setCallback; one callback is held at a time.
     */
    protected volatile AdTracker.Callback listener;
    
    /**
     * Holds the record read and written through getRecord and setRecord; AdLoader2 stores it back
     * after each change.
     */
    protected volatile AdInfo presenter;
    
    protected AdResponseHolder() {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        // Only the last decode result is kept, and getKey returns it.
        key = StringDecryptor.decode(new byte[]{}, new byte[]{});
    }
    
    @Override
    public void setRecord(AdInfo p) {
        this.presenter = p;
    }
    
    public final String getKey() {
        return key;
    }
    
    /**
     * Reports the record with reportLabelled even when no callback is set; the callback receives
     * null in place of a view.
     */
    public final void onAdClicked2() {
        new AdjustEvents.AdPreloader().reportLabelled(presenter);
        if (listener != null) {
            listener.onClick(null);
        }
    }
    
    public final void notifyAdImpressed() {
        if (listener != null) {
            listener.onCancel();
        }
    }
    
    public abstract void bindView(View adContainerView);
    
    // 返回view
    public abstract View createView(LoadOptionsBase nativeAdOptions);
    
    public void setCallback(AdTracker.Callback adReportSystemCallback) {
        this.listener = adReportSystemCallback;
    }

    public final void notifyAdLoaded() {
        if (listener != null) {
            listener.onFinish();
        }
    }
    
    public final void notifyAdExpired() {
        if (listener != null) {
            listener.onShown();
        }
    }
    
    @Override
    public AdInfo getRecord() {
        return presenter;
    }
}
