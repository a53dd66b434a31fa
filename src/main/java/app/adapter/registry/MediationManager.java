/*
 * Sets up ad mediation once per process. A lazily created singleton builds a table of adapter
 * entries, passes it to AdapterRegistry and starts AdManager, then fetches attribute records in
 * batches through SyncCache and merges them into AdManager.adapters. Progress goes to
 * AnalyticsLogger through one LogEvent whose phase moves from start to success or failure, and to
 * a static InitCallback. initialize is synchronized and does nothing once a batch result has set
 * the initialized flag. Until then the flag stays false after any failure, so a later call runs
 * the whole sequence again.
 */
package app.adapter.registry;

import app.adapter.core.base.AdManager;
import app.adapter.core.base.AdapterRegistry;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import app.adapter.core.base.event.LogEvent;
import app.adapter.core.base.info.ResultCallback;
import app.sdk.sdk.core.model.Attribute;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.DeviceInfo;
import sdk.core.runtime.base.module.loader.InitTask;
import app.device.info.BatchCallback;
import app.device.info.SyncCache;
import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.BannerAdAdapter;
import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.MobileAdsInitializer;
import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.RewardedInterstitialAdAdapter;
import app.ads.admob.AdManagerBanner;
import app.ads.admob.AdManagerInterstitial;
import renbezo.mediation.sdk.adapters.applovin.SdkAdapter;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


public final class MediationManager {
    /**
     * Static, so it is shared by every caller of initialize rather than tied to one call. It is
     * only replaced when a non-null callback is passed, so a later call with null keeps the
     * earlier receiver for success and failure reports.
     */
    private static InitCallback initCallback;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to an
     * object whose construction other threads cannot yet see.
     */
    private static volatile MediationManager instance;
    /**
     * Set to true only inside the batch attribute callback, which may run on a different thread
     * from initialize. Volatile makes that write visible to the unsynchronized check in onSuccess
     * as well as to the synchronized check in initialize.
     */
    private volatile boolean initialized;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private MediationManager() {
        System.currentTimeMillis();
    }

    /**
     * Double-checked locking: the first null test avoids taking the class lock once the instance
     * exists. The second test, made under the lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static MediationManager getInstance() {
        if (instance == null) {
            synchronized (MediationManager.class) {
                if (instance == null) {
                    instance = new MediationManager();
                }
            }
        }

        return instance;
    }

    /**
     * Builds a map from a decoded key to a ResultCallback made of an adapter class name and two
     * decoded strings, then registers the whole map in one call. Each group of adapter classes
     * sits in its own try block. If a referenced class cannot be loaded, the NoClassDefFoundError
     * skips the rest of that group only. Entries already put stay in the map, and the following
     * groups still run.
     */
    private void registerAdapters() {
        // A plain HashMap: if two keys decode to the same string, the later put replaces the
        // earlier entry, so the order of the groups decides which class wins.
        Map<String, ResultCallback> info = new HashMap<>();

        // Evaluating X.class.getName() makes the runtime resolve X. For example, if the second
        // class of this group is absent, the first entry is kept, the remaining five are not
        // added, and control moves on to the next try block.
        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(MobileAdsInitializer.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(BannerAdAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(MellaVel.ODOPPoiPo.ODOPPoiPo.admob.AdMobInterstitialAd.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(MellaVel.ODOPPoiPo.ODOPPoiPo.admob.AdMobBannerAd.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(MellaVel.ODOPPoiPo.ODOPPoiPo.admob.AdMobRewardedAd.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(MellaVel.ODOPPoiPo.ODOPPoiPo.admob.AdMobAppOpenAd.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(RewardedInterstitialAdAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.admob.AdMobInitializer.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.admob.AdManagerBannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(AdManagerInterstitial.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(AdManagerBanner.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.admob.RewardedAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.admob.AppOpenAdProvider.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.admob.RewardedInterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.SdkInitializer.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.BannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.InterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.NativeAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.FacebookRewardedVideoAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.admob.RewardedInterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(SdkAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(renbezo.mediation.sdk.adapters.applovin.BannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(renbezo.mediation.sdk.adapters.applovin.InterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(renbezo.mediation.sdk.adapters.applovin.AppLovinRewardedAd.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(vungle.adapter.VungleSdkManager.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(vungle.adapter.VungleBannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(vungle.adapter.VungleRewardedAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.InterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.unity.UnityAdsProvider.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.unity.UnityBannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.InterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.unity.UnityRewardedAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(ads.mediation.adapter.AppLovinInitializer.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(ads.mediation.adapter.BannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.InterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(ads.mediation.adapter.RewardedAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        // HuaWei: no class of it is in the tree; its names stay names, skipped at the start
        try {
            // Unlike the other groups, these entries pass class names as plain string literals.
            // Building them requires no class lookup here, so they are added whether or not those
            // classes exist at runtime.
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("org.syvato.mediation.source.HuaWei.HuaWeiInitManager",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("org.syvato.mediation.source.HuaWei.HuaWeiBannerAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("org.syvato.mediation.source.HuaWei.HuaWeiInterstitialAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("org.syvato.mediation.source.HuaWei.HuaWeiNativeAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("org.syvato.mediation.source.HuaWei.HuaWeiRewardVideoAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.adapter2.PangleInitManager.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.adapter2.BannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.adapter2.InterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.adapter2.NativeAdLoader.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.adapter2.RewardedVideoAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.adapter2.PangleAppOpenAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(misadex.mediation.sdk.adapters.inmobi.InMobiInitTask.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(misadex.mediation.sdk.adapters.inmobi.InMobiBannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(misadex.mediation.sdk.adapters.inmobi.InMobiInterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(misadex.mediation.sdk.adapters.inmobi.SdkInitAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(misadex.mediation.sdk.adapters.inmobi.InMobiRewardedAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.adapter.ConfigManager.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.adapter.MintegralBannerAd.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.InterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.adapter.InterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.adapter.RewardVideoAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.adapter.MintegralSplashAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        // Registration happens once per initialize call that gets past the initialized check. A
        // call that later fails will register the same map again on retry.
        AdapterRegistry.registerAll(info);
    }

    /**
     * Runs the whole setup under the instance lock, so concurrent callers are serialized. The
     * order is: start AdManager, log the start event, register adapters, store the names, store
     * the callback, check the context, then start AdManager's loading with a completion listener.
     * Only the final batch callback sets initialized.
     */
    public final synchronized void initialize(Context context, InitCallback initCallback, List<String> names) {
        // initialized becomes true only after attributes arrive. Calls made while an earlier start
        // is still pending therefore pass this check and repeat the sequence.
        if (initialized) {
            return;
        }

        // Runs before the null check on context further down, so AdManager.init receives the
        // argument as given, including null.
        AdManager.getInstance().init(context);
        // This single event object is reused by the success and failure paths below. Only its
        // phase changes, so the logged name, description and timestamp all come from this start
        // point.
        LogEvent event = new LogEvent();
        event.setEventName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        event.setDescription(StringDecoder.decode(new byte[]{}, new byte[]{}));
        event.setPhase(LogEvent.Phase.Start.value);
        // Captured once here. The later success or failure logs carry the start time, not the time
        // of completion.
        event.setTimestamp(System.currentTimeMillis());
        AnalyticsLogger.getInstance().logPrimaryBasic(event);
        // Runs before the context check, so the adapter table and the names are registered even
        // when initialize then reports failure for a null context.
        registerAdapters();
        // The same names list is later passed to requestInBatches. Both therefore work from the
        // caller's list as it stands when the batch request is made.
        AdManager.setNames(names);

        // A null argument leaves the stored static callback unchanged, so reports go to whichever
        // non-null callback was passed most recently.
        if (initCallback != null) {
            MediationManager.initCallback = initCallback;
        }

        // A null context ends the call after reporting failure, without starting AdManager.
        // initialized stays false, so a later call with a context repeats the setup.
        if (context == null) {
            if (MediationManager.initCallback != null) {
                MediationManager.initCallback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // The listener's methods run when AdManager reports that its start step finished. The
        // outcome of the whole setup is known only after the nested batch callback below fires.
        AdManager.getInstance().start(context, new InitTask.CompletionListener() {
            @Override
            public final void onSuccess() {
                // Re-checked here because the start step may finish after another path has already
                // set the flag. In that case no second batch listener or request is made.
                if (!initialized) {
                    // The listener is installed before requestInBatches is called, so the results
                    // of that request have a receiver. Setting it again on a later call replaces
                    // this one.
                    SyncCache.getInstance().setListener(new BatchCallback() {
                        @Override
                        public final void onAttributes(List<Attribute> list) {
                            // Set before the merge loop and before the callbacks. Any initialize
                            // call made from inside onSuccess therefore returns at once.
                            initialized = true;

                            // Merge rule: an attribute whose label matches the decoded string
                            // always overwrites the entry for its key, and any other attribute
                            // only fills a key not yet present. For example, if key k already
                            // holds A and B arrives with key k, B replaces A only when B has the
                            // matching label. Otherwise A stays.
                            for (Attribute attribute : list) {
                                // The decoded string is the receiver of equals, so a null label
                                // compares as false rather than throwing.
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(attribute.getLabel())) {
                                    AdManager.adapters.put(attribute.getKey(), attribute);
                                } else if (!AdManager.adapters.containsKey(attribute.getKey())) {
                                    AdManager.adapters.put(attribute.getKey(), attribute);
                                }
                            }
                            // The same event object started at the beginning of initialize is
                            // logged again, now marked with the success phase, through the full
                            // logging call rather than the basic one.
                            event.setPhase(LogEvent.Phase.Success.value);
                            AnalyticsLogger.getInstance().logPrimaryFull(event);

                            // The caller is notified before setAdapters hands the merged map to
                            // AdManager. Code in onSuccess that reads AdManager's adapters runs
                            // before that final call.
                            if (MediationManager.initCallback != null) {
                                MediationManager.initCallback.onSuccess();
                            }

                            // Passes the static AdManager.adapters map back into the manager
                            // instance after merging.
                            AdManager.getInstance().setAdapters(AdManager.adapters);
                        }

                        @Override
                        public final void onError(AdError2 error) {
                            // initialized is not touched on this path, so a later initialize call
                            // starts the whole sequence over.
                            event.setPhase(LogEvent.Phase.Failure.value);
                            AnalyticsLogger.getInstance().logPrimaryFull(event);

                            if (MediationManager.initCallback != null) {
                                // The message is the decoded prefix followed by the key from the
                                // error object.
                                MediationManager.initCallback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getAdKey());
                            }
                        }
                    });
                    SyncCache.getInstance().requestInBatches(names);
                }
            }

            @Override
            public final void onFailure(String s) {
                // Failure of AdManager's start step is reported only to the callback. No analytics
                // event is logged with a failure phase here, and initialized stays false.
                if (MediationManager.initCallback != null) {
                    MediationManager.initCallback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                }
            }
        });
    }

    /**
     * Forwards to AdManager's static addListener. It does not depend on initialize having run or
     * succeeded.
     */
    public final void addListener(DeviceInfo listener) {
        AdManager.addListener(listener);
    }
}
