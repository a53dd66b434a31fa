/*
 * Loads and shows a mediated rewarded ad. load validates the ad unit id from the server parameters
 * and starts an asynchronous RewardedAd fetch. On success the fetch stores the ad and obtains the
 * per-ad callback from the load callback. showAd then requires a held ad and an Activity context.
 * It attaches a full-screen callback that forwards display events, and reports the earned reward
 * through a listener passed to show. rewardedAd and callback carry state from loading to showing,
 * and each forwarded event is dropped while callback is null.
 */
package ads.gmsmediation.adapters;

import app.referrer.AppContextHolder;
import ads.adapter.TextResolver;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdAdapter implements MediationRewardedAd {

    /**
     * Log tag used only for the warning written when the ad unit id is missing.
     */
    private static final String TAG = TextResolver.resolve(new byte[]{}, new byte[]{});
    private final MediationRewardedAdConfiguration configuration;
    private final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    /**
     * Holds the loaded ad between load and showAd; null makes showAd report code 105.
     */
    private RewardedAd rewardedAd;
    /**
     * Obtained from onSuccess; it receives the click, impression, video, open, close and reward
     * events.
     */
    private MediationRewardedAdCallback callback;

    public RewardedAdAdapter(@NonNull MediationRewardedAdConfiguration configuration, @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    private void loadRewardedAd(Context context, String adUnitId, final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        try{
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            // The fetch uses the application context from AppContextHolder rather than the
            // configuration's context.
            RewardedAd.load(AppContextHolder.getContext(), adUnitId, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // A failed fetch clears any earlier ad, so showAd will not show a previous
                    // one.
                    rewardedAd = null;
                    if (loadCallback != null) {
                        loadCallback.onFailure(loadAdError);
                    }
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd ad) {
                    // The ad is stored before onSuccess runs, so a show requested during that call
                    // finds it.
                    rewardedAd = ad;
                    if (loadCallback != null) {
                        callback = loadCallback.onSuccess(RewardedAdAdapter.this);
                    }
                }
            });
        }catch (Exception e){
            // An exception thrown while starting the fetch is reported as code 104 with the
            // exception's message.
            loadCallback.onFailure(new AdError(104, e.getLocalizedMessage(),TextResolver.resolve(new byte[]{}, new byte[]{})));
        }
    }

    public void load() {
        Context context = configuration.getContext();
        // The ad unit id is read from the server parameters under the key returned by
        // TextResolver.
        String adUnitId = configuration.getServerParameters().getString(TextResolver.resolve(new byte[]{}, new byte[]{}));
        // A null or empty id fails with code 100, is logged, and no fetch starts.
        if (TextUtils.isEmpty(adUnitId)) {
            AdError error =
                    new AdError(
                            100, TextResolver.resolve(new byte[]{}, new byte[]{}),
                            TextResolver.resolve(new byte[]{}, new byte[]{}));
            Log.w(TAG, error.getMessage());
            loadCallback.onFailure(error);
            return;
        }
        // The id is trimmed before loading, so " abc " becomes "abc".
        loadRewardedAd(context, adUnitId.trim(), loadCallback);
    }

    @Override
    public void showAd(@NonNull Context context) {
        // Showing without a loaded ad reports code 105 to the per-ad callback if one exists.
        if (rewardedAd == null) {
            AdError error =
                    new AdError(
                            105, TextResolver.resolve(new byte[]{}, new byte[]{}),
                            TextResolver.resolve(new byte[]{}, new byte[]{}));
            if (callback != null) {
                callback.onAdFailedToShow(error);
            }
            return;
        }
        // A non-Activity context, such as the application context, cannot host the full-screen ad
        // and also fails with code 105.
        if (!(context instanceof Activity)) {
            AdError error =
                    new AdError(
                            105, TextResolver.resolve(new byte[]{}, new byte[]{}),
                            TextResolver.resolve(new byte[]{}, new byte[]{}));
            if (callback != null) {
                callback.onAdFailedToShow(error);
            }
            return;
        }
        // The full-screen callback is set right before each show, so the events of this display
        // reach mediation.
        rewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (callback != null) {
                            callback.reportAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        if (callback != null) {
                            callback.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        if (callback != null) {
                            callback.onAdFailedToShow(adError);
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        if (callback != null) {
                            callback.reportAdImpression();
                            // The impression also counts as the start of the video, so mediation
                            // gets both signals at once.
                            callback.onVideoStart();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        if (callback != null) {
                            callback.onAdOpened();
                        }
                    }
                });
        // The cast holds because of the instanceof check above; the reward listener is passed with
        // this show call.
        rewardedAd.show(
                (Activity) context,
                new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        if (callback != null) {
                            // Video completion is reported just before the reward, so mediation
                            // sees the video end first and then the reward item.
                            callback.onVideoComplete();
                            callback.onUserEarnedReward(rewardItem);
                        }
                    }
                });
    }
}
