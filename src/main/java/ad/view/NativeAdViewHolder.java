/*
 * Collects the views of a native ad layout so they can be filled without repeated lookups. bind
 * creates a holder, keeps the root view and finds each child by the matching id in
 * LoadOptionsBase, in the order title, body, call to action, advertiser, icon, media container, ad
 * choices container and privacy icon. A lookup that finds nothing leaves its field null.
 */
package ad.view;

import ads.init.StringDecryptor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class NativeAdViewHolder {

    public View rootView = null;
    
    public TextView titleTextView = null;
    
    public TextView bodyTextView = null;
    
    public TextView callToActionTextView = null;

    public TextView advertiserTextView = null;
    
    public ViewGroup mediaContainer = null;
    
    /**
     * Assigned from adChoicesViewId, so the view with that id must be a CardFrame or the remaining
     * lookups stop.
     */
    public CardFrame adChoicesContainer = null;
    
    public ImageView iconImageView;
    
    public ImageView privacyIconView = null;
    
    static {
        String s = StringDecryptor.decode(new byte[]{}, new byte[]{});
    }
    
    public NativeAdViewHolder() {
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    }
    
    public static NativeAdViewHolder bind(View rootView, LoadOptionsBase options) {
        NativeAdViewHolder holder = new NativeAdViewHolder();
        holder.rootView = rootView;
        
        // If a found view is not of the field's type, the ClassCastException ends the lookups
        // there, leaving that field and all later ones null, and the holder is still returned.
        try {
            holder.titleTextView = rootView.findViewById(options.titleViewId);
            holder.bodyTextView = rootView.findViewById(options.bodyViewId);
            holder.callToActionTextView = rootView.findViewById(options.callToActionViewId);
            holder.advertiserTextView = rootView.findViewById(options.advertiserViewId);
            holder.iconImageView = rootView.findViewById(options.iconViewId);
            
            holder.mediaContainer = rootView.findViewById(options.mediaContainerViewId);
            
            String templateName = options.templateName;
            
            holder.adChoicesContainer = rootView.findViewById(options.adChoicesViewId);
            holder.privacyIconView = rootView.findViewById(options.adChoicesIconId);
            
            ImageView.ScaleType scaleType = options.imageScaleType;
        } catch (ClassCastException e) {
        
        }
        return holder;
    }
}
