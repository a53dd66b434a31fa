/*
 * Wraps the AdResponseHolder taken from a ReportContext and turns its tracker callbacks into
 * AdEventListener calls posted to the main thread. setListener installs an AdTracker.Callback
 * whose onShown, onFinish, onCancel and onClick lead to onAdExpired, onAdDismissed, onAdLoaded and
 * onAdClicked respectively. The onCancel path also records an impression once, stamping the AdInfo
 * record and reporting it through AdjustEvents. registerView stores the container that these
 * callbacks later pass along, and destroy stops all further dispatch. Most entry points lock the
 * instance and share the destroyed, loaded and impressionSent flags.
 */
package ad.view;

import ads.init.StringDecryptor;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import ads.loader.core.report.AdTracker;
import app.ads.revenue.AdInfo;
import app.ads.revenue.AdjustEvents;
import app.lifecycle.tracker.AppContext;

import android.os.SystemClock;
import android.view.View;

import java.util.List;

public final class AdLoader2 {
    /**
     * Public and volatile so it can be read outside the lock; it is null when the context had no
     * tracker, and most uses check for that.
     */
    public volatile AdResponseHolder response;
    
    private final ReportContext context;
    
    static {
        String s = StringDecryptor.decode(new byte[]{}, new byte[]{});
        String s2 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    }
    
    /**
     * Casts the context's tracker to AdResponseHolder, so a tracker of any other AdTracker type
     * throws ClassCastException here.
     */
    protected AdLoader2(String placementId, ReportContext reportContext) {
        this.context = reportContext;
        response = (AdResponseHolder) reportContext.getTracker();
    }
    
    /**
     * Reads the record, sets its queued time to SystemClock.elapsedRealtime() (milliseconds since
     * boot), reports it with reportDelayed and stores it back; does nothing without a response or
     * a record.
     */
    public final void trackImpression() {
        if (response != null && response.getRecord() != null) {
            AdInfo p = response.getRecord();
            p.setQueuedAt(SystemClock.elapsedRealtime());
            new AdjustEvents.AdPreloader().reportDelayed(p);
    
            response.setRecord(p);
        }
    }
    
    /**
     * Same read, change and store-back as trackImpression, but only the display name changes and
     * nothing is reported.
     */
    public final void setDisplayName(String oldOldOrderId) {
        if (response != null && response.getRecord() != null) {
            AdInfo p = response.getRecord();
            p.setDisplayName(oldOldOrderId);
            response.setRecord(p);
        }
    }
    
    /**
     * Builds a fresh context around the current response on each call.
     */
    public final ReportContext getReportContext() {
        return ReportContext.forTracker(response);
    }
    
    /**
     * Drops the previous registration using this loader's identity hash code, then binds the
     * response to the given layout; ignored after destroy.
     */
    public final synchronized void showAd(AdContainerLayout layout) {
        if (destroyed) {
            return;
        }
        
        if (this.layout != null) {
            this.layout.unregister(hashCode());
            this.layout = null;
        }
        
        if (response != null) {
            response.bindView(layout);
        }
    }
    
    private volatile boolean destroyed;
    
    /**
     * A second call returns at once.
     */
    public final synchronized void destroy() {
        if (destroyed) {
            return;
        }
        
        // Must run before destroyed is set, because showAd returns immediately once destroyed is
        // true; it clears the registration on the stored layout.
        showAd(layout);
        
        destroyed = true;
        listener = null;
        nativeAd = null;
        layout = null;
        
        if (response != null) {
            response.reset();
        }
    }
    
    /**
     * Reached from the callback's onCancel. The loaded flag limits it to one delivery per loader,
     * and recordImpression runs first so the impression is tracked before onAdLoaded is posted.
     */
    final synchronized void dispatchAdLoaded(AdContainerLayout container) {
        if (loaded || destroyed) {
            return;
        }
        
        recordImpression(container);
        loaded = true;
        
        if (destroyed) {
            return;
        }
        
        try {
            if (response == null) {
                return;
            }
            
            // The listener and the context are read when the runnable runs on the main thread, so
            // a destroy or setListener(null) in between suppresses the event.
            AppContext.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    

                    if (listener != null) listener.onAdLoaded(container, ReportContext.forTracker(response));
                }
            });
        } catch (Exception e) {
        }
    }
    
    private NativeAdBase nativeAd;
    
    private volatile boolean loaded;
    private volatile boolean impressionSent;
    
    
    /**
     * Reached from onShown and delivered as onAdExpired; unlike dispatchAdLoaded it can fire any
     * number of times.
     */
    final synchronized void dispatchAdShown(AdContainerLayout container) {
        if (destroyed) {
            return;
        }
        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdExpired(container);
            }
        });
    }
    
    /**
     * Guarded by impressionSent, so the record is stamped and reported at most once; the flag is
     * set even when destroyed stops the report.
     */
    final synchronized void recordImpression(AdContainerLayout container) {
        if (impressionSent) {
            return;
        }
        response.getRecord();
        impressionSent = true;
        
        if (destroyed) {
            return;
        }
        
        this.trackImpression();
    }
    
    /**
     * Set by registerView and read by the tracker callbacks at the moment each fires, so events
     * carry whatever container is current then, or null after destroy.
     */
    private volatile AdContainerLayout layout;
    
    /**
     * Not synchronized. Installs an impression listener that does nothing and returns the
     * response's view for these options, or null when there is no response.
     */
    public final View registerView(AdContainerLayout container, LoadOptionsBase adOptionsView, List<View> clickableViews) {
        layout = container;
        layout.setImpressionEventListener(new ImpressionListener() {
            @Override
            public void onImpression() {
            
            }
        });
        
        return response != null ? response.createView(adOptionsView) : null;
    }
    
    
    /**
     * Cleared by destroy; the dispatch runnables check it for null before each call.
     */
    private AdEventListener listener;
    
    /**
     * Ignored after destroy. The listener is stored even without a response, but the tracker
     * callback is installed only when a response exists, so in that case no events arrive.
     */
    public final synchronized void setListener(AdEventListener listener0) {
        if (destroyed) {
            return;
        }
        
        this.listener = listener0;
        
        if (response != null) {
            // onReport is left empty, so report parameters are not passed on.
            response.setCallback(new AdTracker.Callback() {
                @Override
                public void onReport(ReportParams params) {
                
                }
                
                @Override
                public void onShown() {
                    dispatchAdShown(layout);
                }
                
                @Override
                public void onFinish() {
                    dispatchAdClick(layout);
                }
                
                @Override
                public void onCancel() {
                    dispatchAdLoaded(layout);
                }
                
                @Override
                public void onClick(View view) {
                    dispatchAdImpression(layout, view);
                }
            });
        }
    }
    
    /**
     * Reached from onFinish and delivered as onAdDismissed.
     */
    final synchronized void dispatchAdClick(AdContainerLayout container) {
        if (destroyed) {
            return;
        }
        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdDismissed(container);
            }
        });
    }
    
    /**
     * Single-method hook that registerView passes to AdContainerLayout.setImpressionEventListener.
     */
    public interface ImpressionListener {
        
        void onImpression();
    }
    
    /**
     * Reached from onClick; the clicked view is not forwarded, only the container and a fresh
     * context around the response, delivered as onAdClicked.
     */
    final synchronized void dispatchAdImpression(AdContainerLayout container, View clickView) {
        if (destroyed) {
            return;
        }
        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClicked(container, ReportContext.forTracker(response));
            }
        });
    }
}
