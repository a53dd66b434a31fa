package ads.loader.impl;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A show before any ad has loaded: the loader holds no entry, so its failure has no record to go on. */
@RunWith(RobolectricTestRunner.class)
public class AdLoader2Test {

    @Test
    public void showBeforeAnyLoadReturns() {
        new AdLoader2("none").showAd(Robolectric.buildActivity(Activity.class).setup().get(), null);
    }
}
