package ad.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdStyleTest {
    @Test
    public void aStyleAppliesItsFontFamilyAndTheDefaultFamilyAppliesNothing() {
        AdStyle bold = new AdStyle.AdStyleBuilder().setTypeface(FontFamily.BOLD).build();
        TextView title = new TextView(RuntimeEnvironment.getApplication());
        bold.getCustomizer().apply(title);
        assertSame(Typeface.DEFAULT_BOLD, title.getTypeface());
        assertNull(new AdStyle.AdStyleBuilder().setTypeface(FontFamily.DEFAULT).build().getCustomizer());
    }
}
