// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package ads.mediation.sdk.common.model.render.binder;

import android.content.Context;
import android.view.View;

/** The views a native ad renders into. */
public class ViewBinder {
    public View rootView;

    public static class Builder {
        private final ViewBinder binder = new ViewBinder();

        public Builder(Context context) { }
        public Builder setRootView(View v) { binder.rootView = v; return this; }
        public Builder setTitleView(View v) { return this; }
        public Builder setDescriptionView(View v) { return this; }
        public Builder setIconView(View v) { return this; }
        public Builder setMediaView(View v) { return this; }
        public Builder setCallToActionView(View v) { return this; }
        public Builder setAdLogoView(View v) { return this; }
        public Builder setSourceView(View v) { return this; }
        public ViewBinder build() { return binder; }
    }
}
