/*
 * Holds the views of one native ad layout and fills its image slots. bind looks each view up in a
 * root view by the IDs in a ViewBinder and returns a new holder. setCustomDrawable and
 * setCustomUrl put either a caller's view or a fallbackImage made on demand into
 * adChoicesContainer. showImageGroup rebuilds imageContainer around a GlideImageView and an
 * optional caller group, replacing imageView. Fallback images are created with the context from
 * AppContextHolder, which must be available before these methods run.
 */
package sdk.core.runtime.base.module.loader.nativead;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.referrer.AppContextHolder;
import ads.init.StringDecryptor;

public final class NativeAdViewHolder {
    public View rootView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView labelView;
    public TextView footerView;
    public TextView iconView;
    public ImageView imageView;
    public ImageView fallbackImage;
    public ViewGroup container;
    public FrameLayout imageContainer;
    public FrameLayout adChoicesContainer;

    static {
        StringDecryptor.decode(new byte[]{},new byte[]{});
    }

    /**
     * Every field starts null. bind fills them, and the image methods check the container fields
     * before using them.
     */
    public NativeAdViewHolder() {
        this.rootView = null;
        this.titleView = null;
        this.subtitleView = null;
        this.labelView = null;
        this.footerView = null;
        this.iconView = null;
        this.imageView = null;
        this.fallbackImage = null;
        this.container = null;
        this.imageContainer = null;
        this.adChoicesContainer = null;
    }

    /**
     * Each field is read from the ID shown, not from the ID its name suggests: for example,
     * footerView comes from iconId, imageView from ctaId, imageContainer from ratingId and
     * fallbackImage from mediaId. An ID absent from the layout leaves its field null. A view of
     * another type at an ID makes its cast throw ClassCastException.
     */
    public static NativeAdViewHolder bind(View rootView, ViewBinder ids) {
        NativeAdViewHolder holder = new NativeAdViewHolder();
        holder.rootView = rootView;
        holder.titleView = (TextView) rootView.findViewById(ids.titleId);
        holder.subtitleView = (TextView) rootView.findViewById(ids.bodyId);
        holder.labelView = (TextView) rootView.findViewById(ids.labelId);
        holder.iconView = (TextView) rootView.findViewById(ids.storeId);
        holder.footerView = (TextView) rootView.findViewById(ids.iconId);
        holder.imageView = (ImageView) rootView.findViewById(ids.ctaId);
        holder.container = (ViewGroup) rootView.findViewById(ids.ratingId2);
        String str = ids.tagText;
        holder.imageContainer = (FrameLayout) rootView.findViewById(ids.ratingId);
        holder.fallbackImage = (ImageView) rootView.findViewById(ids.mediaId);
        holder.adChoicesContainer = (FrameLayout) rootView.findViewById(ids.adChoicesId);
        return holder;
    }

    /**
     * Handles three cases. With no adChoicesContainer, the drawable goes only to fallbackImage,
     * created if needed, and this method attaches it nowhere. With a container and no view, the
     * container is cleared and fallbackImage is shown in it. With a view, that view replaces the
     * container's contents and the drawable is not used.
     */
    public final void setCustomDrawable(View view, Drawable drawable) {
        if (this.adChoicesContainer == null) {
            if (this.fallbackImage == null) {
                this.fallbackImage = new ImageView(AppContextHolder.getContext());
                this.fallbackImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            this.fallbackImage.setImageDrawable(drawable);
            return;
        }
        if (view == null) {
            ViewGroup.LayoutParams layoutParams = this.adChoicesContainer.getLayoutParams();
            ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height);
            if (layoutParams.width == 0) {
                layoutParams2.width = -1;
            }
            if (layoutParams.height == 0) {
                layoutParams2.height = -1;
            }
            // Clearing first detaches a fallbackImage already in this container, so the getParent
            // check below then adds it back.
            this.adChoicesContainer.removeAllViews();
            if (this.fallbackImage == null) {
                this.fallbackImage = new ImageView(AppContextHolder.getContext());
                this.fallbackImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // Adding a view that already has a parent throws IllegalStateException. This check
            // skips the add when fallbackImage still sits in some other parent.
            if (this.fallbackImage.getParent() == null) {
                this.adChoicesContainer.addView(this.fallbackImage);
            }
            this.fallbackImage.setImageDrawable(drawable);
            return;
        }
        this.adChoicesContainer.removeAllViews();
        // -1 is MATCH_PARENT, so the caller's view fills the container, and any layout params it
        // had are replaced.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.adChoicesContainer.addView(view);
    }

    /**
     * Follows the same three cases as setCustomDrawable, except that the fallback image is loaded
     * from str through Glide. That load completes asynchronously, after this method returns.
     */
    public final void setCustomUrl(View view, String str) {
        if (this.adChoicesContainer == null) {
            if (this.fallbackImage == null) {
                this.fallbackImage = new ImageView(AppContextHolder.getContext());
                this.fallbackImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            Glide.with(AppContextHolder.getContext()).load(str).into(this.fallbackImage);
            return;
        }
        if (view == null) {
            ViewGroup.LayoutParams layoutParams = this.adChoicesContainer.getLayoutParams();
            ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height);
            if (layoutParams.width == 0) {
                layoutParams2.width = -1;
            }
            if (layoutParams.height == 0) {
                layoutParams2.height = -1;
            }
            this.adChoicesContainer.removeAllViews();
            if (this.fallbackImage == null) {
                this.fallbackImage = new ImageView(AppContextHolder.getContext());
                this.fallbackImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            if (this.fallbackImage.getParent() == null) {
                this.adChoicesContainer.addView(this.fallbackImage);
            }
            Glide.with(AppContextHolder.getContext()).load(str).into(this.fallbackImage);
            return;
        }
        this.adChoicesContainer.removeAllViews();
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.adChoicesContainer.addView(view);
    }

    /**
     * Shortcut that fits the image inside its bounds without cropping.
     */
    public final void showImageGroupFit(ViewGroup viewGroup, String str) {
        showImageGroup(viewGroup, str, ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * Always takes the no-view branch, so the URL is shown in fallbackImage.
     */
    public final void setImageUrl(String str) {
        setCustomUrl(null, str);
    }

    /**
     * Always takes the no-view branch, so the drawable is shown in fallbackImage.
     */
    public final void setDrawable(Drawable drawable) {
        setCustomDrawable(null, drawable);
    }

    /**
     * Returns at once when imageContainer is null. Otherwise it copies the container's width and
     * height into new params and turns a 0 in either one into -1 (MATCH_PARENT). For example, a
     * container sized 0 by 200 gives children -1 by 200. The container is then cleared before
     * anything new is added.
     */
    public final void showImageGroup(ViewGroup viewGroup, String str, ImageView.ScaleType scaleType) {
        if (this.imageContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.imageContainer.getLayoutParams();
        ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height);
        if (layoutParams.width == 0) {
            layoutParams2.width = -1;
        }
        if (layoutParams.height == 0) {
            layoutParams2.height = -1;
        }
        this.imageContainer.removeAllViews();
        // With no group, a GlideImageView always fills the slot and becomes imageView, even when
        // str is empty and nothing is loaded into it.
        if (viewGroup == null) {
            GlideImageView glideImageView = new GlideImageView(this.imageContainer.getContext());
            glideImageView.setScaleType(scaleType);
            glideImageView.setLayoutParams(layoutParams2);
            this.imageContainer.addView(glideImageView);
            if (!TextUtils.isEmpty(str)) {
                glideImageView.setImage(str);
            }
            this.imageView = glideImageView;
            return;
        }
        // The caller's group loses its own layout params in favour of the derived ones.
        viewGroup.setLayoutParams(layoutParams2);
        // The image is added before the group, so the group draws on top of it. When str is empty,
        // no image view is made and imageView keeps its previous reference, which may be a view
        // that removeAllViews just detached.
        if (!TextUtils.isEmpty(str)) {
            GlideImageView glideImageView2 = new GlideImageView(this.imageContainer.getContext());
            glideImageView2.setScaleType(scaleType);
            glideImageView2.setLayoutParams(layoutParams2);
            glideImageView2.setImage(str);
            this.imageView = glideImageView2;
            this.imageContainer.addView(glideImageView2);
        }
        this.imageContainer.addView(viewGroup);
    }
}
