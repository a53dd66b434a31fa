/*
 * Gives Flutter an empty FrameLayout as the native view. When the view is disposed, it asks the
 * AdManager singleton to release the ad whose key was last recorded through onAdShown or
 * setViewId.
 */
package app.ads.bridge;

import ad.cache.AdManager;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import io.flutter.plugin.platform.PlatformView;

public class AdsPlatformView implements PlatformView {
    private Context context;
    private String viewId;


    private FrameLayout frameLayout;

    public AdsPlatformView(Context context) {
        this.context = context;
        this.frameLayout = new FrameLayout(this.context);
    }

    public void setViewId(String v) {
        this.viewId = v;
    }

    /** The ad now shown here is the one released when the view goes. */
    public void onAdShown(String adKey) {
        setViewId(adKey);
    }

    // PlatformView interface methods

    @Override
    @Nullable
    public View getView() {
        return this.frameLayout;
    }
    @Override
    public void dispose() {
        // viewId stays null until onAdShown or setViewId runs, so a view disposed before then
        // passes null here.
        AdManager.getInstance().releaseAd(this.viewId);
    }
}
