package ads.gmsmediation.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.ai.aigc_avatars.DartSide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.adapter.TextResolver;

/** The Ad Manager custom events Google's mediation calls: each loads its unit and forwards the ad's events. */
@RunWith(RobolectricTestRunner.class)
public class GamCustomEventTest {

    private final DartSide app = DartSide.start();
    private final Events events = new Events();

    /** The server parameters Google's mediation hands over: the unit id under the adapter's key. */
    private static Bundle unit(String id) {
        Bundle params = new Bundle();
        params.putString(TextResolver.resolve(new byte[]{}, new byte[]{}), id);
        return params;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialLoadsThenForwardsItsShow() {
        InterstitialAdAdapter adapter = new InterstitialAdAdapter(
                new MediationInterstitialAdConfiguration(app.activity, unit(" gam/inter ")), new Load<MediationInterstitialAd, MediationInterstitialAdCallback>(events));
        adapter.load();
        idle();
        adapter.showAd(app.activity);
        assertEquals(List.of("loaded", "opened", "impression", "closed"), events.list);
    }

    @Test
    public void rewardedForwardsTheRewardBeforeClosing() {
        RewardedAdAdapter adapter = new RewardedAdAdapter(
                new MediationRewardedAdConfiguration(app.activity, unit("gam/reward")), new Load<MediationRewardedAd, MediationRewardedAdCallback>(events));
        adapter.load();
        idle();
        adapter.showAd(app.activity);
        assertEquals(List.of("loaded", "opened", "impression", "videoStart", "videoComplete", "reward 1", "closed"), events.list);
    }

    @Test
    public void bannerHandsItsViewAndReportsTheImpression() {
        BannerAdAdapter adapter = new BannerAdAdapter(
                new MediationBannerAdConfiguration(app.activity, unit("gam/banner")), new Load<MediationBannerAd, MediationBannerAdCallback>(events));
        adapter.startLoad();
        idle();
        assertEquals(List.of("loaded", "impression"), events.list);
        assertEquals("gam/banner", ((AdManagerAdView) adapter.getView()).getAdUnitId());
    }

    @Test
    public void nativeMapperTakesTheLoadedAssets() {
        NativeAdMapper mapper = new NativeAdMapper(
                new MediationNativeAdConfiguration(app.activity, unit("gam/native")), new Load<UnifiedNativeAdMapper, MediationNativeAdCallback>(events));
        mapper.loadAd3();
        idle();
        assertEquals("loaded", events.list.get(0));
        assertEquals("Ad", mapper.getHeadline());
        assertTrue(mapper.getImages().isEmpty());
    }

    @Test
    public void aMissingUnitIdFailsTheLoadAndAShowWithoutAdFailsTheShow() {
        InterstitialAdAdapter adapter = new InterstitialAdAdapter(
                new MediationInterstitialAdConfiguration(app.activity, new Bundle()), new Load<MediationInterstitialAd, MediationInterstitialAdCallback>(events));
        adapter.load();
        idle();
        adapter.showAd(app.activity);
        assertEquals(List.of("failed 100"), events.list);
    }

    static final class Load<A, C> implements MediationAdLoadCallback<A, C> {
        private final Events events;

        Load(Events events) {
            this.events = events;
        }

        @SuppressWarnings("unchecked")
        @Override
        public C onSuccess(A ad) {
            events.list.add("loaded");
            return (C) events;
        }

        @Override
        public void onFailure(AdError error) {
            events.list.add("failed " + error.getCode());
        }
    }

    static final class Events implements MediationInterstitialAdCallback, MediationRewardedAdCallback,
            MediationBannerAdCallback, MediationNativeAdCallback {
        final List<String> list = new ArrayList<>();

        @Override public void onAdOpened() { list.add("opened"); }
        @Override public void onAdClosed() { list.add("closed"); }
        @Override public void reportAdImpression() { list.add("impression"); }
        @Override public void reportAdClicked() { list.add("clicked"); }
        @Override public void onAdFailedToShow(AdError error) { list.add("show failed " + error.getCode()); }
        @Override public void onUserEarnedReward(RewardItem item) { list.add("reward " + item.getAmount()); }
        @Override public void onVideoStart() { list.add("videoStart"); }
        @Override public void onVideoComplete() { list.add("videoComplete"); }
    }
}
