package app.ads.adapter2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sdk.core.runtime.base.module.loader.nativead.NativeAd;

/** The Pangle native ad as NativeAdLoader loads it: the loaded ad's fields. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdapterTest {
    @Test
    public void loadedAdKeepsEachFieldInItsOwnSlot() {
        Context context = RuntimeEnvironment.getApplication();
        List<NativeAd> loaded = new ArrayList<>();
        NativeAdapter ad = new NativeAdapter(context, "unit-1", new NativeAdapter.NativeLoadListener() {
            public void onLoaded(NativeAd nativeAd) { loaded.add(nativeAd); }
            public void onLoadFailed(int errorCode, String errorMsg) { }
        });
        ad.loadAd(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(ad), loaded);
        assertEquals("Title|Description|Open|https://localhost/icon.png",
                ad.getTitle() + "|" + ad.getBody() + "|" + ad.getButtonText() + "|" + ad.getIconUrl());
    }
}
