/*
 * Image view that loads a URL with Glide and swallows any Throwable raised while drawing, so a
 * drawing failure does not propagate.
 */
package sdk.core.runtime.base.module.loader.nativead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Only a Context constructor exists, so the view is created in code rather than inflated from XML.
 */
@SuppressLint({"ViewConstructor"})
public final class GlideImageView extends ImageView {

    String imageUrl;

    public GlideImageView(Context context) {
        super(context);
    }

    public final void setImage(final String str) {
        // Width and height come from the layout params when present, else -1 for both.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            loadImage(str, layoutParams.width, layoutParams.height);
        } else {
            loadImage(str, -1, -1);
        }
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (final Throwable throwable) {
            // 忽略绘制异常
        }
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (final Throwable throwable) {
            // 忽略绘制异常
        }
    }

    public final void loadImage(String url, int i, int i2) {
        // A null or empty URL returns early, keeping the previous image and imageUrl.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.imageUrl = url;
        // Glide.with(getContext()) ties the request to that context's lifecycle.
        Glide.with(getContext()).load(this.imageUrl).into(this);
    }
}
