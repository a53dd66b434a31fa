package ads.mediation.sdk.loader.base;

import android.content.Context;
import android.view.View;

/** The views a native ad is rendered into. */
public class LoadOptionsBase {
    public Context context;
    public View rootView;
    public View titleView;
    public View descriptionView;
    public View iconView;
    public View mediaView;
    public View callToActionView;
    public View adLogoView;
    public View sourceView;
}
