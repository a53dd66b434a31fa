/*
 * Handles the outcome of a rewarded ad load by writing into the host RewardedAdapter. A failure
 * reports the error, notifies loadCallback and clears host.rewardedAd. A success stores the ad,
 * sets host.rewarded, reports status 200 and attaches revenue and full-screen callbacks before
 * notifying loadCallback. Those callbacks look up host.callback at each event, so it can be
 * assigned after loading.
 */
package ads.adapter;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardedLoadListener extends RewardedAdLoadCallback {
    final RewardedAdapter host;

    RewardedLoadListener(RewardedAdapter host) {
        this.host = host;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Handle the ad loading error
        host.reportLoadError(loadAdError.getCode(), loadAdError.getMessage());

        if (host.loadCallback != null) {
            // The numeric error code is turned into a string for this callback.
            host.loadCallback.onAdLoadFailed(loadAdError.getCode() + "", loadAdError.getMessage());

        }
        host.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        // Ad loaded successfully
        host.rewarded = true;
        host.rewardedAd = rewardedAd;

        try {
            // An exception while reporting is ignored so the listeners below are still attached.
            host.reportLoadStatus(200, TextResolver.resolve(new byte[]{}, new byte[]{}), host.getMediationAdapterClassName(), host.getResponseId());

        } catch (Exception ignored) {
        }
        // Revenue tracking reads host.rewardedAd when the event arrives, not the ad passed to this
        // method.
        host.rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                // Handle revenue tracking here
                AdRevenueTracker.getInstance().trackRevenue(host.getAdResponse(), host.rewardedAd.getResponseInfo(), adValue, host.rewardedAd.getAdUnitId());
            }
        });
        host.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();

                if (host.callback != null) {
                    host.callback.onAdClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (host.callback != null) {
                    host.callback.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                if (host.callback != null) {
                    host.callback.onAdShowFailed(String.valueOf(adError.getCode()), adError.getMessage());
                }
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // onAdShown is delivered 500 ms after the content shows, on the looper of the
                // thread that reports the show.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (host.callback != null) {
                            host.callback.onAdShown();
                        }
                    }
                }, 500);
            }
        });

        // The listeners are attached before this call, so a show started from onAdLoaded already
        // has them. null is passed; the loaded ad is in host.rewardedAd.
        if (host.loadCallback != null) {
            host.loadCallback.onAdLoaded(null);
        }
    }
}
