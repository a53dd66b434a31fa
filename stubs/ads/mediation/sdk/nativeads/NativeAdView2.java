// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package ads.mediation.sdk.nativeads;

import android.content.Context;
import android.view.View;

import ads.mediation.sdk.common.model.render.binder.ViewBinder;

/** A loaded native ad: renders into the binder's root view and reports its impression. */
public class NativeAdView2 {
    public Object adData = new Object();
    private NativeViewListener viewListener;

    public void setViewListener(NativeViewListener l) { viewListener = l; }

    public View render(Context context, ViewBinder binder) {
        if (viewListener != null) viewListener.onAdImpression(binder.rootView);
        return binder.rootView;
    }

    public void destroy() { viewListener = null; }
}
