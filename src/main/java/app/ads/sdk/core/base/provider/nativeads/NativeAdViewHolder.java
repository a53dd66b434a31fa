package app.ads.sdk.core.base.provider.nativeads;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/** The asset views of a native ad template, looked up by the template's ids. */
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
