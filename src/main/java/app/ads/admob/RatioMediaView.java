/*
 * A media view that keeps a width-to-height ratio when the parent fixes only one side.
 * setMediaRatio stores the ratio, and onMeasure turns the exact side into an exact spec for the
 * other before MediaView measures.
 */
package app.ads.admob;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.MediaView;

public final class RatioMediaView extends MediaView {

    /**
     * Zero until setMediaRatio runs; at or below 0.05 onMeasure passes the parent's specs through
     * unchanged.
     */
    private float ratio;
    public RatioMediaView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // 宽度固定,高度未知,以宽度为基准
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY && ratio > 0.05f) {
            // Rounds to nearest: 320 px wide at 16/9 gives 320 / 1.778 + 0.5 = 180.5, so 180, with
            // padding added back in the spec.
            heightSpecSize = (int) (widthSpecSize / ratio + 0.5f);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSpecSize + getPaddingTop() + getPaddingBottom(), View.MeasureSpec.EXACTLY);
        }
        // 高度固定,宽度未知,以高度为基准
        else if (widthSpecMode != MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY && ratio > 0.05f) {
            widthSpecSize = (int) (heightSpecSize * ratio + 0.5f);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSpecSize + getPaddingLeft() + getPaddingRight(), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setMediaRatio(float ratio) {
        // Zero becomes 16/9; a negative ratio is stored but fails the 0.05 check in onMeasure.
        this.ratio = ratio == .0f ? 16f / 9 : ratio;
    }

}
