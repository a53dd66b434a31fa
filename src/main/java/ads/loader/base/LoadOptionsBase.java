package ads.loader.base;

import android.view.View;

/** The caller's native ad layout and the ids of the views the ad binds in it. */
public class LoadOptionsBase {
    public View rootView;
    public int titleId;
    public int bodyId;
    public int advertiserId;
    public int iconId;
    public int mediaContentId;
    public int optionsContentId;
    public int callToActionId;
    public int mediaLayoutId;
}
