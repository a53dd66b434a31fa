/*
 * Bridges the view lifecycle events of a banner AdManager to analytics reporting and to a
 * BannerEventCallback. Attach reports a counted event and signals loaded. Refresh updates the
 * record's queued time, reports a delayed event and signals shown. Both do nothing when the
 * manager is null.
 */
package ads.banner.core;

import app.ads.revenue.AdjustEvents;

import android.os.SystemClock;

public final class AdEventForwarder implements ViewLifecycleListener {

    private AdManager manager;

    private final BannerEventCallback listener;

    /**
     * Tracks whether onRefresh has already run for this forwarder.
     */
    private boolean started =false;

    public AdEventForwarder(BannerEventCallback listener, AdManager manager) {
        this.listener = listener;
        this.manager = manager;
    }

    @Override
    public final void onAttach() {
        if (manager != null) {
            new AdjustEvents.AdPreloader().reportCounted(manager.getRecord());
            if (listener != null) {
                listener.onLoaded(manager);
            }
        }
    }

    @Override
    public final void onRefresh() {
        if (manager != null) {
            // The first refresh stores the current elapsed time; later ones store the elapsed time
            // minus the stored value. For example, a first call at 1000 ms stores 1000, and a call
            // at 1500 ms then stores 500.
            if(!started){
                manager.getRecord().setQueuedAt(SystemClock.elapsedRealtime());
                started=true;
            }else {
                manager.getRecord().setQueuedAt(SystemClock.elapsedRealtime()-manager.getRecord().getQueuedAt());
            }
            new AdjustEvents.AdPreloader().reportDelayed(manager.getRecord());
            if (listener != null) {
                listener.onShown(manager);
            }
        }
    }
}
