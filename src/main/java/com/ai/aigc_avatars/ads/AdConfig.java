/*
 * Builds the flat string-to-string parameter map that an ad configuration request is made from,
 * and sets up the ad loader at startup. AdConfig.buildParams fills a fresh insertion-ordered map
 * with a global switch, percentages and a prefix list. It then lets each ParamsProvider singleton
 * write its own entries: interstitials first, then rewarded, then page-level ads. Finally it
 * registers a native view class. init hands ParamsManager an InitConfig naming default
 * interstitial and rewarded prefixes, four tokens and a premium check that combines VIP and
 * billing state. The nested providers hold no state; every getter returns a constant, and within
 * one class all three info getters return the same ParamBuilder kind.
 */
package com.ai.aigc_avatars.ads;

import android.content.Context;

import com.ai.vip.VipManager;

import java.util.LinkedHashMap;
import java.util.Map;

import ad.cache.ParamBuilder;
import ad.cache.ParamsProvider;
import com.ai.aigc_avatars.ads.interstitial.SketchHomeInterAdConfig;
import com.ai.aigc_avatars.ads.interstitial.StencilInterAdConfig;
import com.ai.aigc_avatars.ads.makepage.MakePageAdConfig;
import com.ai.aigc_avatars.ads.makepage.WallpaperStreamAdConfig;
import com.ai.aigc_avatars.ads.reward.PictureRewardAdConfig;
import com.ai.aigc_avatars.ads.reward.SketchRewardAdConfig;
import com.ai.aigc_avatars.ads.reward.TextRewardAdConfig;

/**
 * AdConfig keeps no fields of its own, so buildParams and init share no state inside this class;
 * any order needed between them is decided by ParamsManager, not here.
 */
public final class AdConfig {

    /**
     * Created eagerly when the class loads, and the private constructor prevents other copies;
     * every nested provider repeats this pattern with its own public static final instance.
     */
    public static final AdConfig instance = new AdConfig();

    private AdConfig() {
    }

    /**
     * Returns a new map on each call, built by the steps below in a fixed order that the
     * LinkedHashMap preserves as key order. Two effects outlast the call: the write to the shared
     * RequestParams singleton and the view-class registration with AdManager.
     */
    public Map<String, String> buildParams() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        ad.cache.RequestParams requestParams = ad.cache.RequestParams.INSTANCE;
        // Mutates the shared RequestParams.INSTANCE before it is copied into the map, so the
        // change persists after this call and is seen by any other code holding that singleton.
        requestParams.setPackageName("");
        core.configrequest.ParamsManager.putRequestParams(map, requestParams);

        // Global entries are put before any provider writes, so they occupy the earliest positions
        // in the ordered map.
        core.configrequest.ParamsManager.putSwitch(map, true);
        core.configrequest.ParamsManager.putPercentages(map, true, 100, 100, 100);
        // The comma-separated list under index 1 matches the getPrefix values of EcpmHighInterAd,
        // EcpmTopInterAd and EcpmMediumInterAd, in that order; renaming one of those prefixes
        // without editing this string breaks the match. putBaseParams calls putPrefixes with index
        // 1 again. If both calls write the same key, the later single prefix replaces this list,
        // and the LinkedHashMap keeps the key at its first position.
        core.configrequest.ParamsManager.putPrefixes(map, 1, "Sketch_ecpm_high_inter,Sketch_ecpm_top_inter,Sketch_ecpm_medium_inter");

        // The order of these three groups fixes the order of their keys: interstitial providers,
        // then rewarded, then page-level. Any provider that puts a key already present replaces
        // its value without moving it.
        putBaseParams(map);
        putAdParams(map);
        putPageParams(map);
        // Runs after the map is filled, on every call, so calling buildParams twice registers
        // BottomNativeAd twice; AdManager decides what a repeat registration does.
        registerAdViews();
        return map;
    }

    /**
     * Writes every interstitial provider, including SketchHomeInterAdConfig and
     * StencilInterAdConfig from the interstitial subpackage. MineInterAd, HdInterAd and
     * RemoveLogoInterAd return identical ad unit and slot strings, as do NewUserInterAd and
     * NewUserInter1Ad, so within each group only the prefix tells the entries apart.
     */
    private void putBaseParams(Map<String, String> map) {
        core.configrequest.ParamsManager.putPrefixes(map, 1, EcpmTopInterAd.instance.getPrefix());
        EcpmTopInterAd.instance.putParams(map);
        MineInterAd.instance.putParams(map);
        SketchHomeInterAdConfig.instance.putParams(map);
        StencilInterAdConfig.instance.putParams(map);
        NewUserInterAd.instance.putParams(map);
        NewUserInter1Ad.instance.putParams(map);
        SplashInterAd.instance.putParams(map);
        EcpmHighInterAd.instance.putParams(map);
        EcpmMediumInterAd.instance.putParams(map);
        HdInterAd.instance.putParams(map);
        RemoveLogoInterAd.instance.putParams(map);
    }

    /**
     * Writes every rewarded provider. ResultRewardAd, ToolboxRewardAd, InpaintRewardAd,
     * QrRewardAd, TattooRewardAd, HdRewardAd, MakeupRewardAd and TatoosRewardAd return the same ad
     * unit and slot strings. DrawTimesAlertRewardAd and UnlockTemplateRewardAd share one ad unit
     * string, so prefixes keep these entries distinct.
     */
    private void putAdParams(Map<String, String> map) {
        DrawTimesAlertRewardAd.instance.putParams(map);
        UnlockTemplateRewardAd.instance.putParams(map);
        PictureRewardAdConfig.instance.putParams(map);
        SketchRewardAdConfig.instance.putParams(map);
        TextRewardAdConfig.instance.putParams(map);
        EcpmRewardAd.instance.putParams(map);
        ResultRewardAd.instance.putParams(map);
        ToolboxRewardAd.instance.putParams(map);
        InpaintRewardAd.instance.putParams(map);
        QrRewardAd.instance.putParams(map);
        TattooRewardAd.instance.putParams(map);
        HdRewardAd.instance.putParams(map);
        MakeupRewardAd.instance.putParams(map);
        TatoosRewardAd.instance.putParams(map);
    }

    /**
     * Page-level configs come last. MakePageAdConfig's prefix is also the key that registerAdViews
     * binds the native view class to.
     */
    private void putPageParams(Map<String, String> map) {
        MakePageAdConfig.instance.putParams(map);
        WallpaperStreamAdConfig.instance.putParams(map);
    }

    /**
     * Binds BottomNativeAd to MakePageAdConfig's prefix through the AdManager singleton; changing
     * that prefix moves the binding with it.
     */
    private void registerAdViews() {
        ad.cache.AdManager.getInstance().registerAdViewClass(BottomNativeAd.class, MakePageAdConfig.instance.getPrefix());
    }

    /**
     * Builds a new InitConfig on each call and passes it, with the given Context, to
     * ParamsManager.init. The default prefixes are read from providers rather than written as
     * literals: interstitials get NewUserInterAd's Sketch_new_user_inter and rewarded get
     * EcpmRewardAd's Sketch_ecpm_reward. Renaming either prefix therefore changes these defaults
     * too.
     */
    public void init(Context context) {
        app.ads.loader.InitConfig.Builder builder = new app.ads.loader.InitConfig.Builder();
        builder.setInterstitialPrefix(NewUserInterAd.instance.getPrefix());
        builder.setRewardedPrefix(EcpmRewardAd.instance.getPrefix());
        // The four tokens are fixed literals set in the order app, event, revenue, purchase;
        // nothing in this class reads them from resources or build settings.
        builder.setAppToken("YOUR_TOKEN_1");
        builder.setEventToken("YOUR_TOKEN_2");
        builder.setRevenueToken("YOUR_TOKEN_3");
        builder.setPurchaseToken("YOUR_TOKEN_4");
        // Passes a method reference, not a value, so the premium state is evaluated each time the
        // checker is invoked. A user who becomes VIP or completes a purchase after init is treated
        // as premium on the next check.
        builder.setPremiumChecker(AdConfig::isPremium);
        core.configrequest.ParamsManager.init(context, builder.build());
    }

    /**
     * True when either source reports premium. The || short-circuits: if VIP is true, billing
     * state is never read; if VIP is false and a purchase is recorded, it returns true; if both
     * are false, it returns false.
     */
    private static boolean isPremium() {
        return VipManager.INSTANCE.getVipState().isVip() || billing.core.state.BillingState.INSTANCE.isPurchased();
    }

    /**
     * Interstitial provider for prefix Sketch_mine_inter. Like every nested provider, it overrides
     * ParamsProvider's getters with constants, and AdConfig calls the putParams it inherits.
     */
    public static final class MineInterAd extends ParamsProvider {

        public static final MineInterAd instance = new MineInterAd();

        private MineInterAd() {
        }

        /**
         * All three info getters return INTERSTITIAL here, as in every interstitial provider; the
         * rewarded providers return REWARD in the same three places.
         */
        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        /**
         * Same ad unit and slot strings as HdInterAd and RemoveLogoInterAd.
         */
        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_1";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_1";
        }

        /**
         * Every nested provider returns this same -1 string as its package name.
         */
        @Override
        public String getPackageName() {
            return "-1";
        }

        /**
         * Every provider reports itself enabled unconditionally; nothing in this class reads the
         * switch or percentages that buildParams writes, so disabling one provider means changing
         * this return.
         */
        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_mine_inter";
        }

    }

    /**
     * Rewarded provider under DrawTimesalert_Rewarded; its ad unit string equals
     * UnlockTemplateRewardAd's, while its slot string is used by no other provider here.
     */
    public static final class DrawTimesAlertRewardAd extends ParamsProvider {

        public static final DrawTimesAlertRewardAd instance = new DrawTimesAlertRewardAd();

        private DrawTimesAlertRewardAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public String getAdUnitId() {
            // Same literal as UnlockTemplateRewardAd's getAdUnitId; editing one does not update
            // the other.
            return "ca-app-pub-3940256099942544/5224354917";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_2";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "DrawTimesalert_Rewarded";
        }
    }

    /**
     * Rewarded provider under DrawUnlocktemplate_Rewarded, sharing its ad unit string with
     * DrawTimesAlertRewardAd and its slot string with ResultRewardAd and the other rewarded
     * providers that return YOUR_AD_UNIT_ID_3.
     */
    public static final class UnlockTemplateRewardAd extends ParamsProvider {

        public static final UnlockTemplateRewardAd instance = new UnlockTemplateRewardAd();

        private UnlockTemplateRewardAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public String getAdUnitId() {
            return "ca-app-pub-3940256099942544/5224354917";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_3";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "DrawUnlocktemplate_Rewarded";
        }
    }

    /**
     * Rewarded provider whose prefix init passes as the default rewarded prefix. Its ad unit and
     * slot strings appear in no other provider in this class.
     */
    public static final class EcpmRewardAd extends ParamsProvider {

        public static final EcpmRewardAd instance = new EcpmRewardAd();

        private EcpmRewardAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_2";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_4";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_ecpm_reward";
        }

    }

    /**
     * Top-tier interstitial whose prefix is sent alone under index 1 by putBaseParams and also
     * sits in the three-prefix list in buildParams. Its ids are unique among these providers.
     */
    public static final class EcpmTopInterAd extends ParamsProvider {

        public static final EcpmTopInterAd instance = new EcpmTopInterAd();

        private EcpmTopInterAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_3";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_5";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_ecpm_top_inter";
        }

    }

    /**
     * Interstitial whose prefix init uses as the default interstitial prefix; it shares both ids
     * with NewUserInter1Ad.
     */
    public static final class NewUserInterAd extends ParamsProvider {

        public static final NewUserInterAd instance = new NewUserInterAd();

        private NewUserInterAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_4";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_6";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_new_user_inter";
        }

    }

    /**
     * Matches NewUserInterAd in every getter except getPrefix, which is the only thing separating
     * their entries in the map.
     */
    public static final class NewUserInter1Ad extends ParamsProvider {

        public static final NewUserInter1Ad instance = new NewUserInter1Ad();

        private NewUserInter1Ad() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_4";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_6";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_new_user_inter1";
        }

    }

    /**
     * Interstitial under Sketch_splash_inter whose ad unit and slot strings no other provider in
     * this class returns.
     */
    public static final class SplashInterAd extends ParamsProvider {

        public static final SplashInterAd instance = new SplashInterAd();

        private SplashInterAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_5";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_7";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }


        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_splash_inter";
        }

    }

    /**
     * High-tier interstitial; its prefix is the first entry of the comma-separated list in
     * buildParams, so its spelling must stay in step with that string.
     */
    public static final class EcpmHighInterAd extends ParamsProvider {

        public static final EcpmHighInterAd instance = new EcpmHighInterAd();

        private EcpmHighInterAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_6";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_8";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_ecpm_high_inter";
        }

    }

    /**
     * Medium-tier interstitial; its prefix is the last entry of that same list in buildParams.
     */
    public static final class EcpmMediumInterAd extends ParamsProvider {

        public static final EcpmMediumInterAd instance = new EcpmMediumInterAd();

        private EcpmMediumInterAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_7";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_9";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_ecpm_medium_inter";
        }

    }

    /**
     * Rewarded provider under Sketch_Result_REW; it matches ToolboxRewardAd, InpaintRewardAd,
     * QrRewardAd, TattooRewardAd, HdRewardAd, MakeupRewardAd and TatoosRewardAd in every getter
     * except getPrefix.
     */
    public static final class ResultRewardAd extends ParamsProvider {

        public static final ResultRewardAd instance = new ResultRewardAd();

        private ResultRewardAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_8";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_3";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_Result_REW";
        }

    }

    /**
     * Rewarded provider under Sketch_Toolbox_REW, written right after ResultRewardAd by
     * putAdParams, with the same ids.
     */
    public static final class ToolboxRewardAd extends ParamsProvider {

        public static final ToolboxRewardAd instance = new ToolboxRewardAd();

        private ToolboxRewardAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_8";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_3";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_Toolbox_REW";
        }

    }

    /**
     * Rewarded provider under Sketch_Inpaint_REW; only its prefix differs from the other providers
     * returning YOUR_ADMOB_AD_UNIT_ID_8.
     */
    public static final class InpaintRewardAd extends ParamsProvider {

        public static final InpaintRewardAd instance = new InpaintRewardAd();

        private InpaintRewardAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_8";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_3";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_Inpaint_REW";
        }

    }

    /**
     * Rewarded provider under Sketch_QR_REW, identical in ids and builder kind to the providers
     * around it.
     */
    public static final class QrRewardAd extends ParamsProvider {

        public static final QrRewardAd instance = new QrRewardAd();

        private QrRewardAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_8";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_3";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_QR_REW";
        }

    }

    /**
     * Rewarded provider under Sketch_Tattoo_REW; TatoosRewardAd uses the same ids with a different
     * prefix, and putAdParams writes this one first.
     */
    public static final class TattooRewardAd extends ParamsProvider {

        public static final TattooRewardAd instance = new TattooRewardAd();

        private TattooRewardAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_8";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_3";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_Tattoo_REW";
        }

    }

    /**
     * Rewarded provider under Sketch_Hd_REW; HdInterAd is the interstitial provider with the
     * related prefix Sketch_Hd_inter, and the two share no ids.
     */
    public static final class HdRewardAd extends ParamsProvider {

        public static final HdRewardAd instance = new HdRewardAd();

        private HdRewardAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_8";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_3";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_Hd_REW";
        }

    }

    /**
     * Interstitial under Sketch_Hd_inter; its ids match MineInterAd's, and putBaseParams writes it
     * after EcpmMediumInterAd.
     */
    public static final class HdInterAd extends ParamsProvider {

        public static final HdInterAd instance = new HdInterAd();

        private HdInterAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_1";
        }

        @Override
        public String getSlotId() {
                return "YOUR_AD_UNIT_ID_1";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_Hd_inter";
        }

    }

    /**
     * Interstitial under Sketch_Remove_logo_inter; it is the last provider putBaseParams writes.
     */
    public static final class RemoveLogoInterAd extends ParamsProvider {

        public static final RemoveLogoInterAd instance = new RemoveLogoInterAd();

        private RemoveLogoInterAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.INTERSTITIAL;
        }

        @Override
        public String getAdUnitId() {

            // This string is the same value as the ad unit strings of MineInterAd and HdInterAd.
            return "YOUR_ADMOB_AD_UNIT_ID_1";
        }

        /**
         * The slot string also matches MineInterAd and HdInterAd, so getPrefix is the only field
         * that distinguishes these three providers.
         */
        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_1";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_Remove_logo_inter";
        }

    }

    /**
     * Rewarded provider under Sketch_makeup_rew, written by putAdParams after HdRewardAd and
     * before TatoosRewardAd.
     */
    public static final class MakeupRewardAd extends ParamsProvider {

        public static final MakeupRewardAd instance = new MakeupRewardAd();

        private MakeupRewardAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_8";
        }

        @Override
        public String getSlotId() {
            return "YOUR_AD_UNIT_ID_3";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_makeup_rew";
        }

    }

    /**
     * Rewarded provider under Sketch_tatoos_rew, written last by putAdParams; it shares every id
     * with TattooRewardAd and differs from it only by prefix.
     */
    public static final class TatoosRewardAd extends ParamsProvider {

        public static final TatoosRewardAd instance = new TatoosRewardAd();

        private TatoosRewardAd() {
        }

        @Override
        public ParamBuilder getDeviceInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getNetworkInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public ParamBuilder getSystemInfo() {
            return ParamBuilder.REWARD;
        }

        @Override
        public String getAdUnitId() {
            return "YOUR_ADMOB_AD_UNIT_ID_8";
        }

        @Override
        public String getSlotId() {
           return "YOUR_AD_UNIT_ID_3";
        }

        @Override
        public String getPackageName() {
            return "-1";
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public String getPrefix() {
            return "Sketch_tatoos_rew";
        }

    }
}
