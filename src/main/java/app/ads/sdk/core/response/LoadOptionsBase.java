package app.ads.sdk.core.response;

import android.view.View;
import android.widget.ImageView;

/** The views and image options a native ad is shown with. */
public class LoadOptionsBase extends ad.view.LoadOptionsBase {
    public View targetView;
    public int layoutRes;
    public int targetWidth;
    public int targetHeight;
    public int placeholderRes;
    public int retryCount;
    public int borderWidth;
    public int errorRes;
    public int loadingRes;
    public int strokeRes;
    public int cornerRadius;
    public String requestKey;
    public ImageView.ScaleType scaleType;
}
