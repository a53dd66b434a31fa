package ad.sdk.loader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.view.AdResponseHolder;
import ad.view.LoadOptionsBase;
import ads.loader.core.report.AdTracker;
import ads.loader.core.report.ReportParams;

/** The loaded ads' report entries and the show callbacks that AdManager keeps under one ad id. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private static AdTracker.Callback callback() {
        return new AdTracker.Callback() {
            @Override public void onShown() { }
            @Override public void onReport(ReportParams params) { }
            @Override public void onFinish() { }
            @Override public void onCancel() { }
            @Override public void onClick(View view) { }
        };
    }

    @Test
    public void aSecondCallbackReplacesTheFirstAndKeepsTheEntry() {
        AdManager.getInstance().putEntry("twice-1", null, new AdResponseHolder() {
            @Override public void bindView(View container) { }
            @Override public View createView(LoadOptionsBase options) { return null; }
            @Override public void reset() { }
        });
        AdTracker.Callback second = callback();
        AdManager.getInstance().putCallback("twice-1", callback());
        AdManager.getInstance().putCallback("twice-1", second);

        assertNotNull(AdManager.getInstance().takeEntry("twice-1"));
        assertSame(second, AdManager.getInstance().removeCallback("twice-1"));
    }
}
