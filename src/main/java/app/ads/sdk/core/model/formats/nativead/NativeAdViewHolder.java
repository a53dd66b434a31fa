package app.ads.sdk.core.model.formats.nativead;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** The asset views of a native ad's layout, found by the binder's ids. */
public class NativeAdViewHolder {
    public View rootView;
    public ViewGroup iconContainer;
    public ImageView iconView;
    public TextView advertiserNameView;
    public TextView sponsoredLabelView;
    public ViewGroup adChoicesContainer;
    public ViewGroup mediaContainer;
    public TextView socialContextView;
    public TextView bodyView;
    public TextView callToActionView;

    public static NativeAdViewHolder from(View view, NativeViewBinder binder) {
        NativeAdViewHolder holder = new NativeAdViewHolder();
        holder.rootView = view;
        holder.iconContainer = find(view, binder.iconContainerId);
        holder.iconView = find(view, binder.iconId);
        holder.advertiserNameView = find(view, binder.advertiserNameId);
        holder.sponsoredLabelView = find(view, binder.sponsoredLabelId);
        holder.adChoicesContainer = find(view, binder.adChoicesContainerId);
        holder.mediaContainer = find(view, binder.mediaContainerId);
        holder.socialContextView = find(view, binder.socialContextId);
        holder.bodyView = find(view, binder.bodyId);
        holder.callToActionView = find(view, binder.callToActionId);
        return holder;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        return id == 0 ? null : (T) root.findViewById(id);
    }

    public void loadIcon(String url) {
        if (iconView != null && url != null) {
            iconView.setImageURI(Uri.parse(url));
        }
    }

    /** Puts the network's media view into the media container. */
    public void setMediaView(View media, String url) {
        if (mediaContainer != null && media != null) {
            mediaContainer.addView(media);
        }
    }
}
