/*
 * A MediaView that, when exactly one dimension is EXACTLY, forces the other from mediaRatio (width
 * divided by height) so the media keeps its shape inside the padding. If both or neither dimension
 * is exact, or the ratio is 0.05 or less, measurement is left to MediaView.
 */
package MellaVel.ODOPPoiPo.ODOPPoiPo.admob;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.MediaView;

/**
 * Media view that sizes its free dimension from the media aspect ratio
 * when only the other dimension is exact.
 */
public final class MediaRatioView extends MediaView {

    /**
     * Width divided by height; 0 until setMediaRatio is called, which falls below the 0.05
     * threshold and turns off the resizing.
     */
    private float mediaRatio;

    public MediaRatioView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        // Fixed width: height is the content width divided by the ratio, rounded. Example: 320 px
        // wide, no padding, ratio 1.7778 gives 320 / 1.7778 + 0.5 = 180.5, so 180 px.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && this.mediaRatio > 0.05F) {
            int width = (int) ((float) widthSize / this.mediaRatio + 0.5F);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width + this.getPaddingTop() + this.getPaddingBottom(), MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && this.mediaRatio > 0.05F) {
            // Fixed height: width is the content height times the ratio, rounded, with horizontal
            // padding added back.
            int width = (int) ((float) heightSize * this.mediaRatio + 0.5F);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width + this.getPaddingLeft() + this.getPaddingRight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setMediaRatio(float ratio) {
        // A ratio of exactly 0, which getAspectRatio2 returns when there is no media, becomes 16:9
        // (1.7778).
        this.mediaRatio = ratio == 0.0F ? 1.77777779F : ratio;
    }


}
