package ad.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardFrameTest {
    private CardFrame frameWithChild(int w, int h) {
        CardFrame frame = new CardFrame(RuntimeEnvironment.getApplication());
        frame.addView(new View(RuntimeEnvironment.getApplication()), new FrameLayout.LayoutParams(w, h));
        return frame;
    }

    @Test
    public void aTallMediaIsCappedAt118PercentOfTheWidth() {
        CardFrame frame = frameWithChild(100, 300);
        frame.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(118, frame.getMeasuredHeight());
    }

    @Test
    public void aFlatMediaIsWidenedSoHeightStaysAbove56PercentOfTheWidth() {
        CardFrame frame = frameWithChild(400, 56);
        frame.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(56, MeasureSpec.EXACTLY));
        assertEquals(100, frame.getMeasuredWidth());
    }
}
