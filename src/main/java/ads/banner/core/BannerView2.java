/*
 * Hosts a single banner ad view in a FrameLayout, and prepares and shows it only while the frame
 * is attached, its window is visible and it is visible itself. setUnitId must run first: it
 * creates the BannerLoader that loadAd, updateView and the inner callback use. loadAd passes the
 * request to the loader with the inner callback, whose onReady swaps the new ad in on the main
 * thread under the loader's lock and reports the show. Visibility changes rerun updateView, which
 * adopts, reattaches, dismisses or prepares the held ad.
 */
package ads.banner.core;

import app.lifecycle.tracker.AppContext;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;
import app.ads.revenue.AdjustEvents;
import app.device.DeviceUtils;
import ads.init.StringDecryptor;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class BannerView2 extends FrameLayout {

    private volatile BannerLoadListener loadListener;
    private volatile AdContentListener contentListener;
    private volatile ReportContext reportContext;

    private volatile AdManager currentAd;

    /**
     * Set by the attach callbacks, and one of the three conditions checked before preparing or
     * showing an ad.
     */
    private volatile boolean attached = false;

    /**
     * Set by dispatchShow and cleared only in onReady, so dispatchShow runs once per ad.
     */
    private volatile boolean showPending = false;

    /**
     * Starts VISIBLE, so a window that never reports a change counts as visible.
     */
    private int windowVisibility = View.VISIBLE;

    private volatile String unitId;
    /**
     * When non-empty, replaces unitId as the display name in reportShow.
     */
    private volatile String showUnitId;

    /**
     * While null, loadAd reports an error and updateView returns at once.
     */
    private volatile BannerLoader loader;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public BannerView2(Context context) {
        super(context);
    }

    /**
     * With no ad held, adopts the one in reportContext. A hidden frame dismisses the ad but still
     * moves its view in, while a fully visible frame prepares it and dispatches a show once.
     */
    private void updateView() {
        if(loader==null) {
            return;
        }
        if (currentAd == null) {
            AdManager ad = null;
            if(reportContext!=null && reportContext.getReport() instanceof AdManager) {
                ad = (AdManager) reportContext.getReport();
            }
            if (ad == null) {
                return;
            }
            currentAd = ad;
            currentAd.setTimeout(new AdEventForwarder(callback, currentAd));
        }

        if(!attached || windowVisibility != View.VISIBLE || getVisibility()!=View.VISIBLE) {
            currentAd.onDismiss();
        }

        View adView=currentAd.getView();
        if (adView==null) {
            return;
        }

        // Same lock as the swap in onReady, so the two sets of child edits never interleave.
        synchronized (loader.getLock()) {
            int i=indexOfChild(adView);
            if(i<0) {
                ViewGroup vg;
                // A view can have only one parent, and addView throws if it still belongs to
                // another.
                if ((adView.getParent()!=null) && (adView.getParent()!=this)) {
                    vg=(ViewGroup)adView.getParent();
                    vg.removeView(adView);
                }
                removeAllViews();
                addView(adView);
            } else {
                // The ad view is already a child, so every child before it is removed, highest
                // index first so lower indices stay valid; at index 2 this removes 1 then 0,
                // leaving the ad view at 0 and later children untouched.
                for(i--;i>=0;i--) {
                    removeViewAt(i);
                }
            }

            if (attached && windowVisibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
                currentAd.onPrepare();
                if(!showPending) {
                    dispatchShow(reportContext);
                }
            }
        }
    }

    /**
     * The flag is set before posting, so another updateView that runs before the post queues no
     * second show.
     */
    private void dispatchShow(ReportContext context) {
        showPending = true;
        AppContext.getInstance().runOnMainThread(() -> {
            if(contentListener!=null) {
                contentListener.onShow(context);
            }
        });
    }

    /**
     * With no loader, the error goes through the inner callback and reaches the load listener on
     * the main thread.
     */
    public final void loadAd(BannerRequest request) {
        if(loader!=null) {
            loader.loadWith(request, this, callback);
        } else {
            callback.onError(AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{}), "", ""));
        }
    }

    /**
     * Requires a held ad; stamps its record with a new id, an elapsed-realtime start and a display
     * name (showUnitId, or unitId when that is empty), then reports it.
     */
    public final void reportShow() {
        currentAd.getRecord().setOrigin(DeviceUtils.generateUuidSimple());
        currentAd.getRecord().setStartedAt(SystemClock.elapsedRealtime());
        currentAd.getRecord().setDisplayName(TextUtils.isEmpty(showUnitId) ? unitId : showUnitId);
        new AdjustEvents.AdPreloader().reportWithDataKey(currentAd.getRecord());
    }

    /**
     * Requires a held ad; the owner name is written into its record before the record is reported.
     */
    public final void setCustomData(String value) {
        currentAd.getRecord().setOwnerName(value);
        new AdjustEvents.AdPreloader().reportWithRetries(currentAd.getRecord());
    }

    public final AdInfo getTrackInfo() {
        return loader!=null? loader.getAdInfo():null;
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached=true;
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached=false;
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisibility = visibility;
        updateView();
    }

    /**
     * Removes the held ad's forwarder and dismisses the ad, then drops both listeners so that
     * notifications already posted find them null; the loader and the ad stay set.
     */
    public final void destroy() {
        if(currentAd !=null) {
            currentAd.setTimeout(null);
            currentAd.onDismiss();
        }
        contentListener=null;
        loadListener=null;
    }

    public final void setBannerEventListener(AdContentListener listener) {
        contentListener = listener;
        if(currentAd !=null) {
            currentAd.setTimeout(new AdEventForwarder(callback, currentAd));
        }
    }

    public final void setBannerLoadListener(BannerLoadListener listener) {
        loadListener = listener;
    }

    public final void setNoAutoRefresh(boolean enabled) {

    }

    public final void setShowUnitId(String value) {
        this.showUnitId = value;

        // Also writes the name into the record of the ad in reportContext, without waiting for
        // reportShow.
        if(reportContext!=null && reportContext.getReport() instanceof AdManager) {
            AdManager ad = (AdManager) reportContext.getReport();
            if (ad != null) {
                ad.getRecord().setDisplayName(value);
            }
        }
    }

    public final void setUnitId(String value) {
        this.unitId =value;
        // Each call builds a new loader, even for an unchanged id, and any held ad is kept.
        this.loader=new BannerLoader(unitId);
    }

    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateView();
    }

    /**
     * Every listener notification is posted to the main thread and null-checked there, because
     * destroy may clear the listeners in the meantime.
     */
    private final BannerEventCallback callback=new BannerEventCallback() {

        @Override
        public final void onReady() {
            // Resolved on the calling thread; the swap below runs on the main thread under the
            // same lock that updateView takes.
            reportContext = loader.resolveEntry();
            AppContext.getInstance().runOnMainThread(() -> {
                synchronized (loader.getLock()) {
                    if (currentAd!=null) {
                        currentAd.onDismiss();
                    }
                    AdManager ad = null;
                    if (reportContext != null && reportContext.getReport() instanceof AdManager) {
                        ad = (AdManager) reportContext.getReport();
                    }
                    showPending=false; // new ad
                    // With no usable ad, showPending is already cleared, and the previous ad stays
                    // held though dismissed.
                    if (ad == null) {
                        onError(AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{}), "", ""));
                        return;
                    }

                    currentAd = ad;
                    currentAd.setTimeout(new AdEventForwarder(callback, currentAd));

                    // Visible: notify onAdClosed, report the show and insert the view centred at
                    // wrap size. Hidden: dismiss the new ad at once and still notify onAdClosed.
                    if (attached && windowVisibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
                        if(loadListener!=null) {
                            loadListener.onAdClosed();
                        }
                        reportShow();
                        View adView = currentAd.getView();
                        int i = indexOfChild(adView);
                        if (i < 0) {
                            removeAllViews();
                            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.gravity = Gravity.CENTER;
                            if ((adView.getParent() != null) && (adView.getParent() != BannerView2.this)) {
                                ((ViewGroup) adView.getParent()).removeView(adView);
                            }
                            adView.setLayoutParams(lp);
                            addView(adView,lp);
                        } else {
                            // Same pruning as updateView: only children before the ad view are
                            // removed.
                            for (int k = i - 1; k >= 0; k--) {
                                removeViewAt(k);
                            }
                        }

                        if (attached && windowVisibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
                            currentAd.onPrepare();
                            if(!showPending) {
                                dispatchShow(reportContext);
                            }
                        }
                    } else {
                        currentAd.onDismiss();
                        if(loadListener!=null) {
                            loadListener.onAdClosed();
                        }
                    }
                }
            });
        }

        @Override
        public final void onError(ReportParams msg) {
            AppContext.getInstance().runOnMainThread(() -> {
                if (loadListener != null) {
                    loadListener.onError(msg);
                }
            });
        }

        @Override
        public void onLoaded(AdManager ad) {
            AppContext.getInstance().runOnMainThread(() -> {
                if(contentListener!=null) {
                    contentListener.onLoad(ReportContext.forScheduler(ad));
                }
            });
        }

        @Override
        public void onShown(AdManager ad) {
            AppContext.getInstance().runOnMainThread(() -> {
                if(contentListener!=null) {
                    contentListener.onShow(ReportContext.forScheduler(ad));
                }
            });
        }
    };
}
