/*
 * Frame that hosts an ad's media in a holder's adChoicesContainer. When RuntimeConfig enables the
 * limit, it also rewrites its own measure specs to bound its aspect ratio. loadImage either
 * inserts the given view or creates an ImageView, loads the URL into it with Glide and keeps it
 * for getMainImageView. In both cases the container is emptied first, and the child takes this
 * frame's width and height.
 */
package ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle.tracker.RuntimeConfig;

import com.bumptech.glide.Glide;

public class CardFrame extends FrameLayout {
    ImageView imageView;

    public CardFrame(@NonNull Context context) {
        this(context, null);
    }

    public CardFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(ViewGroup view, NativeAdViewHolder holder, String url, ImageView.ScaleType scaleType) {
        // With no holder or no container there is nowhere to put the media, so nothing changes.
        if (holder == null || holder.adChoicesContainer == null) {
            return;
        }
        // selfParams is read without a check, so the frame must already have layout params when
        // this runs.
        ViewGroup.LayoutParams selfParams = getLayoutParams();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(selfParams.width, selfParams.height);
        // A 0 width or height is replaced by MATCH_PARENT so the child fills the container instead
        // of collapsing. Other values, including WRAP_CONTENT, are copied as they are.
        if (selfParams.width == 0) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (selfParams.height == 0) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (view == null) {
            holder.adChoicesContainer.removeAllViews();
            imageView = new ImageView(holder.adChoicesContainer.getContext());
            imageView.setScaleType(scaleType);
            imageView.setLayoutParams(layoutParams);
            holder.adChoicesContainer.addView(imageView);
            // Glide is bound to this frame's context, while the ImageView is created from the
            // container's context.
            Glide.with(getContext()).load(url).into(imageView);
            return;
        }
        // imageView is not updated on this path, so getMainImageView keeps returning the last
        // image created here, or null.
        holder.adChoicesContainer.removeAllViews();
        view.setLayoutParams(layoutParams);
        holder.adChoicesContainer.addView(view);
    }

    public void loadImageFitCenter(ViewGroup view, NativeAdViewHolder holder, String url) {
        loadImage(view, holder, url, ImageView.ScaleType.FIT_CENTER);
    }

    public ImageView getMainImageView() {
        return imageView;
    }

    // When only one side is exact, caps height at 1.18x the width, or widens so height/width stays above 0.56.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (RuntimeConfig.getInstance().isMeasureLimitEnabled()) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // The natural size is the first child measured with the incoming specs. With no child,
            // it is the spec sizes minus padding.
            View childView = getChildAt(0);
            int w, h;
            if (childView == null) {
                w = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                h = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
            } else {
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                w = childView.getMeasuredWidth();
                h = childView.getMeasuredHeight();
            }
            // Example: exact width 1000, no padding and a child 1500 tall give a ratio of 1.5. The
            // height is then forced to EXACTLY (int)(1180 + 0.5) = 1180 plus vertical padding. A
            // child 800 tall (ratio 0.8) leaves the spec unchanged.
            if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                w = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                double ratio = h * 1.0f / w;
                if (ratio >= 1.18) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (w * 1.18 + 0.5) + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
                }
            } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                // Example: exact height 560, no padding and a child 2000 wide give a ratio of
                // 0.28. The width becomes EXACTLY (int)(560 / 0.56 + 0.5) = 1000. A zero width
                // counts as ratio 0 and is widened the same way.
                h = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
                double ratio = w == 0 ? 0 : h * 1.0f / w;
                if (ratio <= 0.56) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (h / 0.56 + 0.5f) + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
                }
            }
        }
        // Runs with the possibly rewritten specs. When the limit is off, or when both sides or
        // neither side is exact, the original specs pass through unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

}
