package ads.rewarded;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A show before any rewarded ad has loaded: the loader holds no entry, so its failure has no record to go on. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdLoaderTest {

    @Test
    public void showBeforeAnyLoadReturns() {
        new RewardedAdLoader("none").loadAd(Robolectric.buildActivity(Activity.class).setup().get(), null);
    }
}
