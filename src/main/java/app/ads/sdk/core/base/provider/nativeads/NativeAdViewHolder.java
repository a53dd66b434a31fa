package app.ads.sdk.core.base.provider.nativeads;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.ads.sdk.core.model.formats.nativead.NativeViewBinder;

/** The asset views of a native ad's layout, looked up by the template's (or binder's) ids. */
public final class NativeAdViewHolder {
    public View rootView;
    public FrameLayout mediaContainer;
    public ImageView imageView;
    public ImageView iconView;
    public ViewGroup iconContainer;
    public TextView titleView;
    public TextView descriptionView;
    public TextView callToActionView;
    public TextView advertiserView;
    public FrameLayout adChoicesContainer;
    public TextView advertiserNameView;
    public TextView sponsoredLabelView;
    public TextView socialContextView;
    public TextView bodyView;

    public static NativeAdViewHolder create(View root, NativeAdTemplate template) {
        NativeAdViewHolder holder = new NativeAdViewHolder();
        holder.rootView = root;
        holder.mediaContainer = find(root, template.mediaContainerId);
        holder.imageView = find(root, template.imageId);
        holder.iconView = find(root, template.iconId);
        holder.iconContainer = find(root, template.iconContainerId);
        holder.titleView = find(root, template.titleId);
        holder.descriptionView = find(root, template.descriptionId);
        holder.callToActionView = find(root, template.callToActionId);
        holder.advertiserView = find(root, template.advertiserId);
        holder.adChoicesContainer = find(root, template.adChoicesContainerId);
        return holder;
    }

    /** The asset views of a binder's layout (the Meta native ad's). */
    public static NativeAdViewHolder from(View root, NativeViewBinder binder) {
        NativeAdViewHolder holder = new NativeAdViewHolder();
        holder.rootView = root;
        holder.iconContainer = find(root, binder.iconContainerId);
        holder.iconView = find(root, binder.iconId);
        holder.advertiserNameView = find(root, binder.advertiserNameId);
        holder.sponsoredLabelView = find(root, binder.sponsoredLabelId);
        holder.adChoicesContainer = find(root, binder.adChoicesContainerId);
        holder.mediaContainer = find(root, binder.mediaContainerId);
        holder.socialContextView = find(root, binder.socialContextId);
        holder.bodyView = find(root, binder.bodyId);
        holder.callToActionView = find(root, binder.callToActionId);
        return holder;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        return id == 0 ? null : (T) root.findViewById(id);
    }

    public void bindMediaView(View mediaView, String imageUrl) {
        mediaContainer.addView(mediaView);
        if (imageView != null && imageUrl != null) {
            Glide.with(imageView).load(imageUrl).into(imageView);
        }
    }

    /** Puts the network's media view into the media container. */
    public void setMediaView(View media, String url) {
        if (mediaContainer != null && media != null) {
            bindMediaView(media, url);
        }
    }

    public void loadIcon(String url) {
        if (iconView != null && url != null) {
            Glide.with(iconView).load(url).into(iconView);
        }
    }

    public void setIconDrawable(Drawable drawable) {
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
    }
}
