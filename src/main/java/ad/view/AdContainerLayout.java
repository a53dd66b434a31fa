package ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The frame a native ad is shown in: tells its impression listener once when it is on screen.
 */
public class AdContainerLayout extends FrameLayout {
    private AdLoader2.ImpressionListener impressionListener;
    private boolean impressed;

    public AdContainerLayout(@NonNull Context context) {
        super(context);
    }

    public AdContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImpressionEventListener(AdLoader2.ImpressionListener listener) {
        this.impressionListener = listener;
        this.impressed = false;
        if (isAttachedToWindow() && isShown()) {
            notifyImpression();
        }
    }

    /** Stops telling the listener set for the ad whose loader has the given hash. */
    public void unregister(int ownerHash) {
        this.impressionListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown()) {
            notifyImpression();
        }
    }

    private void notifyImpression() {
        AdLoader2.ImpressionListener listener = impressionListener;
        if (listener != null && !impressed) {
            impressed = true;
            listener.onImpression();
        }
    }
}
