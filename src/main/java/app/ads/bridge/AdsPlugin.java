/*
 * Acts as the Flutter plugin entry point. On engine attach it stores the application context,
 * builds three handler objects around the engine's BinaryMessenger, binds them and itself to the
 * message channels, and registers a platform view factory; on detach it unbinds every channel. It
 * also answers the initializer and helper calls itself, delegating the checks to AdManager2 and
 * ParamsManager. For initialize, it turns the Flutter-side AdRequest2 into an InitConfig for
 * ParamsManager.init, using the context saved at attach time.
 */
package app.ads.bridge;

import ad.cache.AdManager2;
import app.ads.loader.InitConfig;
import core.configrequest.ParamsManager;

import android.content.Context;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class AdsPlugin
        implements FlutterPlugin, ActivityAware, NativeAdMessages.AdValidator, BridgeErrors.ValueChecker {

    private Context context;
    private RewardAdHostApiImpl rewardHostApi;
    private AdHolder adWidgetHandler;
    private AdApiHandler adsApi;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        // setupChannels must run first because it creates adWidgetHandler, which the view factory
        // below receives; reversing the order would hand the factory null.
        setupChannels(binding.getApplicationContext(), binding.getBinaryMessenger());

        PlatformViewRegistry registry = binding.getPlatformViewRegistry();
        PlatformViewFactory factory = new RewardViewFactory(adWidgetHandler);
        registry.registerViewFactory("flutter.trade/ads/ad_widget", factory);

    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // After detach, initialize would pass a null context to ParamsManager.init.
        context = null;

        // Passing null to each setup clears the handlers of every channel bound in setupChannels.
        AdsInitializerApiSetup.setUp(binding.getBinaryMessenger(), null);
        AdHelperApiSetup.setUp(binding.getBinaryMessenger(), null);
        InterAdChannel.setUp(binding.getBinaryMessenger(), null);
        RewardHelperApiSetup.setUp(binding.getBinaryMessenger(), null);
        NativeHelperApiSetup.setUpNativeHelperApi(binding.getBinaryMessenger(), null);
    }

    private void setupChannels(@NonNull Context ctx, @NonNull BinaryMessenger bm) {
        this.context = ctx;
        adsApi = new AdApiHandler(bm);
        rewardHostApi = new RewardAdHostApiImpl(bm);
        adWidgetHandler = new AdHolder(bm);

        AdsInitializerApiSetup.setUp(bm, this);
        AdHelperApiSetup.setUp(bm, this);
        InterAdChannel.setUp(bm, adsApi);
        RewardHelperApiSetup.setUp(bm, rewardHostApi);
        NativeHelperApiSetup.setUpNativeHelperApi(bm, adWidgetHandler);
    }

    // ---------------- contexto de Activity ----------------
    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) { /* opcional */ }
    /**
     * Config-change detach and reattach forward to the plain activity callbacks, which do nothing,
     * so activity changes leave the plugin's state untouched.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() { onDetachedFromActivity(); }
    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) { onAttachedToActivity(binding); }
    @Override
    public void onDetachedFromActivity() { /* opcional */ }

    @Override
    public Boolean isSupported(@NonNull String i) {
        // Delegates to AdManager2.isAllowed with false as the second argument; hasPermission below
        // asks canUse instead.
        return AdManager2.getInstance().isAllowed(i, false);
    }

    @Override
    public Boolean hasPermission(@NonNull String i) {
        return AdManager2.getInstance().canUse(i);
    }


    @Override
    public Boolean isReady() {
        return ParamsManager.isReady();
    }

    @Override
    public Boolean isEnabled() {
        return ParamsManager.isAllowed();
    }

    @Override
    public Boolean initialize(@NonNull NativeAdMessages.AdRequest2 params) {
        // The mapping does not follow field names. requestId and unitId together become the
        // keywords, appId the title, sceneId the birthday, source the ad unit id, channel the
        // content URL and extra the description. Both sides must be changed together.
        try {
            InitConfig.Builder builder = new InitConfig.Builder();
            builder.setKeywords(params.getRequestId(), params.getUnitId());
            builder.setTitle(params.getAppId());
            builder.setBirthday(params.getSceneId());
            builder.setAdUnitId(params.getSource());
            builder.setContentUrl(params.getChannel());
            builder.setTag(params.getTag());
            builder.setDescription(params.getExtra());
            builder.setPlacement(params.getPlacement());
            InitConfig config = builder.build();

            ParamsManager.init(context, config);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
