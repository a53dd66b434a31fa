package app.common.base.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RolloutCheckerTest {
    @Test
    public void installKeepsOneBucketForEveryRollout() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(RolloutChecker.isInRollout(context, 0));
        assertTrue(RolloutChecker.isInRollout(context, 100));
        int in = 0;
        for (int percent = 0; percent <= 100; percent++) {
            if (RolloutChecker.isInRollout(context, percent)) {
                in++;
            }
        }
        // One kept bucket b: in for every percent above b, so the count says b and stays the same.
        int bucket = 100 - in;
        assertTrue(RolloutChecker.isInRollout(context, bucket + 1));
        assertFalse(RolloutChecker.isInRollout(context, bucket));
    }
}
