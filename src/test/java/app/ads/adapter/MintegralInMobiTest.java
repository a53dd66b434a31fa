package app.ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.sdk.AdapterDriver;
import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;
import app.ads.sdk.core.base.provider.nativeads.BaseNativeAd;
import app.ads.sdk.core.base.provider.nativeads.NativeAdTemplate;
import misadex.mediation.sdk.adapters.inmobi.InMobiBannerAdapter;
import misadex.mediation.sdk.adapters.inmobi.InMobiInitTask;
import misadex.mediation.sdk.adapters.inmobi.SdkInitAdapter;
import sdk.core.runtime.base.module.loader.InitTask;
import sdk.core.runtime.base.module.loader.nativead.AbstractAdView;
import sdk.core.runtime.base.module.loader.nativead.NativeAdViewHolder;
import sdk.core.runtime.base.module.loader.nativead.ViewBinder;

/** The Mintegral rewarded and native, InMobi banner and native adapters, as the registry's factory makes them: load, show, report; the native view holder keeps one image in its ad-choices corner. */
@RunWith(RobolectricTestRunner.class)
public class MintegralInMobiTest {
    private final AdapterDriver driver = AdapterDriver.started();

    @After
    public void forgetSdkStarts() {
        AdapterDriver.forgetSdkStarts();
    }

    @Test
    public void mintegralRewardedAndInMobiBannerLoadAndShow() {
        assertEquals("[loaded, show, closed, resume]", driver.run(RewardVideoAdapter.class));
        assertEquals("[loaded, view]", driver.run(InMobiBannerAdapter.class));
    }

    @Test
    public void mintegralAndInMobiNativeLoadAndBindTheirViews() {
        assertEquals("[loaded ad]", driver.run(InterstitialAdapter.class));
        AbstractAdView mintegral = (AbstractAdView) driver.response;
        FrameLayout root = new FrameLayout(driver.activity);
        FrameLayout content = child(root, new FrameLayout(driver.activity));
        TextView title = child(content, new TextView(driver.activity));
        TextView cta = child(content, new TextView(driver.activity));
        TextView body = child(content, new TextView(driver.activity));
        TextView store = child(content, new TextView(driver.activity));
        ViewBinder binder = new ViewBinder.Builder(root).setTitleId(title.getId()).setIconId(cta.getId())
                .setBodyId(body.getId()).setStoreId(store.getId())
                .setRatingId(child(content, new FrameLayout(driver.activity)).getId())
                .setPriceId(child(content, new FrameLayout(driver.activity)).getId()).setMainView(content).build();
        assertEquals(content, mintegral.createView(binder));
        assertEquals("App Description Install", title.getText() + " " + body.getText() + " " + cta.getText());
        assertEquals(store, NativeAdViewHolder.bind(content, binder).iconView);
        assertTrue(mintegral.isImpressed());

        assertEquals("[loaded ad]", driver.run(SdkInitAdapter.class));
        BaseNativeAd inMobi = (BaseNativeAd) driver.response;
        inMobi.listener = new BaseNativeAd.Listener() {
            @Override public void onAdClicked() { }
            @Override public void onAdImpression() { driver.events.add("impression"); }
        };
        FrameLayout layout = new FrameLayout(driver.activity);
        NativeAdTemplate template = new NativeAdTemplate(layout);
        template.titleId = child(layout, new TextView(driver.activity)).getId();
        template.mediaContainerId = child(layout, new FrameLayout(driver.activity)).getId();
        driver.activity.addContentView(inMobi.createView(template), new ViewGroup.LayoutParams(-1, -1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Title", ((TextView) layout.findViewById(template.titleId)).getText().toString());
        assertEquals("[loaded ad, impression]", driver.events.toString());
    }

    @Test
    public void inMobiNativeGivesTheLayoutWhoseTitleIsNoTextView() {
        driver.run(SdkInitAdapter.class);
        FrameLayout layout = new FrameLayout(driver.activity);
        NativeAdTemplate template = new NativeAdTemplate(layout);
        template.titleId = child(layout, new FrameLayout(driver.activity)).getId();
        assertEquals(layout, ((BaseNativeAd) driver.response).createView(template));
    }

    @Test
    public void mintegralNativeRendersIntoAMainViewOfAnyParent() {
        driver.run(InterstitialAdapter.class);
        LinearLayout content = new LinearLayout(driver.activity);
        content.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        FrameLayout media = child(content, new FrameLayout(driver.activity));
        FrameLayout badge = child(content, new FrameLayout(driver.activity));
        ViewBinder binder = new ViewBinder.Builder(content).setRatingId(media.getId()).setPriceId(badge.getId()).setMainView(content).build();
        assertEquals(content, ((AbstractAdView) driver.response).createView(binder));
        assertEquals(20, badge.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void adaptersFailWhenTheirSdkDoesNotStart() throws Exception {
        // the Mintegral and InMobi starts fail without the config's app id and key
        AppContext.loaderConfigs.put("", new Attribute());
        // an earlier test's Mintegral start stays on the shared instance
        Field started = ConfigManager.class.getDeclaredField("initialized");
        started.setAccessible(true);
        started.set(ConfigManager.getInstance(), false);
        Class<?>[] adapters = {InterstitialAdapter.class, MintegralBannerAd.class, MintegralSplashAdapter.class,
                SdkInitAdapter.class, InMobiBannerAdapter.class};
        for (Class<?> adapter : adapters) {
            for (InitTask start : new InitTask[]{ConfigManager.getInstance(), InMobiInitTask.getInstance()}) {
                start.setReady(false);
                start.setPending(false);
            }
            driver.events.clear();
            driver.load(adapter, "1234");
            assertEquals(adapter.getName(), "[failed]", driver.events.toString());
        }
    }

    @Test
    public void aSecondImageInTheAdChoicesCornerReplacesTheFirst() {
        FrameLayout root = new FrameLayout(driver.activity);
        FrameLayout corner = child(root, new FrameLayout(driver.activity));
        ViewBinder binder = new ViewBinder.Builder(root).build();
        binder.adChoicesId = corner.getId();
        NativeAdViewHolder holder = NativeAdViewHolder.bind(root, binder);
        holder.setDrawable(new ColorDrawable(Color.RED));
        holder.setDrawable(new ColorDrawable(Color.BLUE));
        assertEquals(1, corner.getChildCount());
        assertEquals(holder.fallbackImage, corner.getChildAt(0));
    }

    private static <V extends View> V child(ViewGroup parent, V view) {
        view.setId(View.generateViewId());
        parent.addView(view);
        return view;
    }
}
