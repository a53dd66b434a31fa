package app.ads.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;

/**
 * Registers the handlers of the AdApi message channels (interstitial, rewarded, native, banner and
 * app-open loads and shows), one channel a method, as the other Pigeon setups of this package do.
 * The per-call results go back on the event channels the api opens itself.
 */
public final class InterAdChannel {

    private static final String PREFIX = "dev.flutter.pigeon.AdApi.";

    private interface Call {
        Object run(AdApiMessages.AdApi api, ArrayList<Object> args);
    }

    private InterAdChannel() {
    }

    /** A null api clears the handlers of every channel. */
    public static void setUp(@NonNull BinaryMessenger messenger, @Nullable AdApiMessages.AdApi api) {
        bind(messenger, api, "loadNativeAd", (a, x) -> a.loadNativeAd(str(x, 0), num(x, 1), str(x, 2)));
        bind(messenger, api, "loadInterstitialAd", (a, x) -> a.loadInterstitialAd(str(x, 0), req(x, 1), str(x, 2)));
        bind(messenger, api, "loadBannerAd", (a, x) -> a.loadBannerAd(str(x, 0), req(x, 1)));
        bind(messenger, api, "isNativeReady", (a, x) -> a.isNativeReady(str(x, 0)));
        bind(messenger, api, "isInterstitialReady", (a, x) -> a.isInterstitialReady(str(x, 0)));
        bind(messenger, api, "loadAppOpenAd", (a, x) -> a.loadAppOpenAd(str(x, 0), req(x, 1)));
        bind(messenger, api, "isRewardedReady", (a, x) -> a.isRewardedReady(str(x, 0)));
        bind(messenger, api, "isBannerReady", (a, x) -> a.isBannerReady(str(x, 0)));
        bind(messenger, api, "isLoaded", (a, x) -> a.isLoaded(str(x, 0)));
        bind(messenger, api, "isAdLoaded", (a, x) -> a.isAdLoaded(str(x, 0)));
        bind(messenger, api, "loadRewardedAd", (a, x) -> {
            a.loadRewardedAd(str(x, 0), (Boolean) x.get(1), req(x, 2), str(x, 3));
            return null;
        });
        bind(messenger, api, "loadAdWithCount", (a, x) -> {
            a.loadAdWithCount(str(x, 0), (Boolean) x.get(1), num(x, 2), str(x, 3));
            return null;
        });
        bind(messenger, api, "showRewardedAd", (a, x) -> {
            a.showRewardedAd(str(x, 0), (Boolean) x.get(1), str(x, 2));
            return null;
        });
        bind(messenger, api, "requestAndShowInterstitialAd", (a, x) -> {
            a.requestAndShowInterstitialAd(str(x, 0), (Boolean) x.get(1), req(x, 2), str(x, 3));
            return null;
        });
        bind(messenger, api, "showInterstitialWithCount", (a, x) -> {
            a.showInterstitialWithCount(str(x, 0), (Boolean) x.get(1), num(x, 2), str(x, 3));
            return null;
        });
        bind(messenger, api, "showNativeAd", (a, x) -> {
            a.showNativeAd(str(x, 0), str(x, 1));
            return null;
        });
        bind(messenger, api, "showInterstitialAd", (a, x) -> {
            a.showInterstitialAd(str(x, 0), str(x, 1));
            return null;
        });
    }

    private static void bind(BinaryMessenger messenger, AdApiMessages.AdApi api, String method, Call call) {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(messenger, PREFIX + method, AdApiMessages.AdMessageCodec.INSTANCE);
        if (api == null) {
            channel.setMessageHandler(null);
            return;
        }
        channel.setMessageHandler((message, reply) -> {
            ArrayList<Object> wrapped = new ArrayList<>();
            try {
                wrapped.add(0, call.run(api, (ArrayList<Object>) message));
            } catch (Throwable exception) {
                wrapped = AdApiMessages.wrapError(exception);
            }
            reply.reply(wrapped);
        });
    }

    private static String str(ArrayList<Object> args, int index) {
        return (String) args.get(index);
    }

    private static int num(ArrayList<Object> args, int index) {
        return ((Number) args.get(index)).intValue();
    }

    private static AdApiMessages.AdRequest2 req(ArrayList<Object> args, int index) {
        return (AdApiMessages.AdRequest2) args.get(index);
    }
}
