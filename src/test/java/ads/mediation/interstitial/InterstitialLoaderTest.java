package ads.mediation.interstitial;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A show before any interstitial has loaded: the loader holds no entry, so its failure has no record to go on. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialLoaderTest {

    @Test
    public void showBeforeAnyLoadReturns() {
        new InterstitialLoader("none").showAd(Robolectric.buildActivity(Activity.class).setup().get(), null);
    }
}
