/*
 * Holds the view ids, template name and display settings used to build a native ad view;
 * NativeAdViewHolder.bind looks up views in a root view by these ids.
 */
package ad.view;

import android.view.View;
import android.widget.ImageView;

public class LoadOptionsBase {

    public String templateName;
    
    public View customView;
    
    public View adContainerView;
    
    public int titleViewId;
    
    public int bodyViewId;
    
    public int callToActionViewId;

    public int advertiserViewId;

    public int storeViewId;
    
    public int iconViewId;
    
    public int mediaContainerViewId;
    
    public int adChoicesViewId;

    public int starRatingViewId;
    
    public int adChoicesIconId;

    public ImageView.ScaleType imageScaleType;
        
    public boolean autoPlayEnabled;



    /**
     * Returns storeViewId when it is non-zero, for example 42 gives 42, and the identity hash
     * otherwise; equals is not overridden, so equal hashes do not make two options equal.
     */
    @Override
    public int hashCode() {
        if (storeViewId != 0) return storeViewId;
        return super.hashCode();
    }
}
