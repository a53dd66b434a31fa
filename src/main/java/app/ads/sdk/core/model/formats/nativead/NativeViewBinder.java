package app.ads.sdk.core.model.formats.nativead;

import android.view.View;

/** The layout a native ad is bound into and the ids of its asset views (0 = none). */
public class NativeViewBinder {
    public View layoutView;
    public int iconContainerId;
    public int iconId;
    public int advertiserNameId;
    public int sponsoredLabelId;
    public int adChoicesContainerId;
    public int mediaContainerId;
    public int socialContextId;
    public int bodyId;
    public int callToActionId;
}
