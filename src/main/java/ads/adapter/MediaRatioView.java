/*
 * A MediaView that keeps a width-to-height ratio. When exactly one dimension is measured as exact,
 * it makes the other exact too, computed from the ratio with padding excluded.
 */
package ads.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.MediaView;

public class MediaRatioView extends MediaView {
    private float mediaRatio = 0.0f;

    public MediaRatioView(@NonNull Context context) {
        super(context);
    }

    // When only one dimension is exact, derive the other one from the media aspect ratio.
    @Override
    protected void onMeasure(int i, int i2) {
        // 1073741824 is the value of View.MeasureSpec.EXACTLY.
        int i3 = 1073741824;
        int mode = View.MeasureSpec.getMode(i);
        int mode2 = View.MeasureSpec.getMode(i2);
        int paddingLeft = (View.MeasureSpec.getSize(i) - getPaddingLeft()) - getPaddingRight();
        int paddingTop = (View.MeasureSpec.getSize(i2) - getPaddingTop()) - getPaddingBottom();
        // For example, an exact width of 720 with no padding and a ratio of 1.7777778 gives 720 /
        // 1.7777778 + 0.5 = 405.5, truncated to a height of 405. Ratios at or below 0.05,
        // including the initial 0, leave the specs unchanged.
        if (mode == i3 && mode2 != i3 && this.mediaRatio > 0.05f) {
            i2 = View.MeasureSpec.makeMeasureSpec(getPaddingTop() + getPaddingBottom() + ((int) ((((float) paddingLeft) / this.mediaRatio) + 0.5f)), i3);
        } else if (mode != i3 && mode2 == i3 && this.mediaRatio > 0.05f) {
            i = View.MeasureSpec.makeMeasureSpec(getPaddingRight() + getPaddingLeft() + ((int) ((((float) paddingTop) * this.mediaRatio) + 0.5f)), i3);
        }
        super.onMeasure(i, i2);
    }

    /**
     * Zero becomes 16:9 (1.7777778). Any other value is stored as given; a negative one fails the
     * 0.05 check in onMeasure, so no adjustment is made.
     */
    public void setMediaRatio(float f) {
        if (f == 0.0f) {
            f = 1.7777778f;
        }
        this.mediaRatio = f;
    }
}
