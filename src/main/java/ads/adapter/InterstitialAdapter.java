/*
 * Wraps the Google Mobile Ads interstitial format behind AdapterSettings. configure reads the ad
 * unit, asks MobileAdsInitializer to initialize and calls loadAd, which builds an AdRequest and
 * posts InterstitialAd.load to the main thread. On success the callback stores the ad, reports the
 * result, attaches a revenue listener, sets adLoaded and notifies adLoadCallback. show attaches a
 * full-screen callback that forwards events to listener. Readiness needs both adLoaded and a
 * stored ad, and show clears adLoaded.
 */
package ads.adapter;

import app.lifecycle.tracker.AppContext;
import ads.loader.core.report.AdErrors;
import app.config.TimeoutConfig;
import ads.loader.core.AdapterSettings;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;
import java.util.Map;

public final class InterstitialAdapter extends AdapterSettings {

	private volatile String adapterInfo;
	/**
	 * Set by onAdLoaded and cleared only by destroy; show leaves it in place.
	 */
	private InterstitialAd interstitialAd;

	/**
	 * Null until configure runs, and still null if the map lacks the key.
	 */
	private String adUnitId;
	/**
	 * True from a successful load until the next show call.
	 */
	private boolean adLoaded;
	/**
	 * Volatile so a value cached on one thread is visible to readers on another.
	 */
	private volatile String responseId;

	// Touches the string resolver when the class is loaded.
	static {
		TextResolver.resolve(new byte[] {}, new byte[] {});
	}

	/**
	 * Builds the request first, then the callback, and posts the load once. reportLoadStarted
	 * follows the posting, not the load itself.
	 */
	private void loadAd() {
		// Prefers the current activity and falls back to the app context. With neither, the
		// failure goes to adLoadCallback and nothing is loaded.
		Context ctx = AppContext.getInstance().getCurrentActivity();
		if (ctx == null) {
			ctx = AppContext.getContext();
		}
		if (ctx == null) {
			if (adLoadCallback != null) {
				adLoadCallback.onFailure(TextResolver.resolve(new byte[] {}, new byte[] {}), TextResolver.resolve(new byte[] {}, new byte[] {}));
			}
			return;
		}

		final AdRequest.Builder builder = new AdRequest.Builder();
		builder.setHttpTimeoutMillis(TimeoutConfig.getInstance().getReadTimeout());

		// A non-empty string under one key becomes the content URL, and a List value under another
		// becomes the neighboring content URLs; other values are ignored.
		if(requestExtras != null){
			if (requestExtras.containsKey(TextResolver.resolve(new byte[] {}, new byte[] {}))) {
				if (!TextUtils.isEmpty((CharSequence) requestExtras.get(TextResolver.resolve(new byte[] {}, new byte[] {})))) {
					builder.setContentUrl((String) requestExtras.get(TextResolver.resolve(new byte[] {}, new byte[] {})));
				}
			}
			if (requestExtras.containsKey(TextResolver.resolve(new byte[] {}, new byte[] {}))) {
				if (requestExtras.get(TextResolver.resolve(new byte[] {}, new byte[] {})) != null) {
					if (requestExtras.get(TextResolver.resolve(new byte[] {}, new byte[] {})) instanceof List<?>) {
						builder.setNeighboringContentUrls((List<String>) requestExtras.get(TextResolver.resolve(new byte[] {}, new byte[] {})));
					}
				}
			}
		}
		
		final AdRequest adRequest = builder.build();
		final InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {

			@Override
			public void onAdLoaded(@NonNull InterstitialAd ad) {
				// Stored before reporting so the response getters can read the ad.
				InterstitialAdapter.this.interstitialAd = ad;
				
				// A reporting failure is swallowed so the listener, flag and onSuccess still
				// follow.
				try {
					reportLoadResult(200, TextResolver.resolve(new byte[] {}, new byte[] {}), getResponseId(), getAdapterInfo());
				} catch (Exception e) {
				}

				InterstitialAdapter.this.interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {

					@Override
					public void onPaidEvent(@NonNull AdValue adValue) {
						AdRevenueTracker.getInstance().trackRevenue(getRevenueKey(), InterstitialAdapter.this.interstitialAd.getResponseInfo(), adValue, InterstitialAdapter.this.interstitialAd.getAdUnitId());
					}
				});

				// Set only after the revenue listener is attached, just before onSuccess.
				adLoaded = true;
				
				if (adLoadCallback != null) {
					adLoadCallback.onSuccess(null);
				}
			}

			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				reportLoadFailure(loadAdError.getCode(), loadAdError.getMessage());
				
				if (adLoadCallback != null) {
					// The code is passed as text, e.g. 2 becomes "2". adLoaded is not touched
					// here.
					adLoadCallback.onFailure(loadAdError.getCode() + "", loadAdError.getMessage());
				}
			}
		};

		// The application context, not the activity, goes to the load.
		final Context finalCtx = ctx.getApplicationContext();

		AppContext.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// adUnitId is read when the runnable runs.
				InterstitialAd.load(finalCtx, adUnitId, adRequest, callback);
			}
		});
		
		reportLoadStarted();
	}

	/**
	 * An empty or missing ad unit fails through adLoadCallback and skips initialization and
	 * loading; no orientation is read here.
	 */
	@Override
	public final void configure(final Map<String, Object> configuration) {
		
		adUnitId = (String) configuration.get(TextResolver.resolve(new byte[] {}, new byte[] {}));
		if (TextUtils.isEmpty(adUnitId)) {
			if (adLoadCallback != null) {
				adLoadCallback.onFailure(TextResolver.resolve(new byte[] {}, new byte[] {}), TextResolver.resolve(new byte[] {}, new byte[] {}));
			}
			return;
		}

		MobileAdsInitializer.getInstance().initializeIfNeeded();

		loadAd();
	}

	@Override
	public final void show(final Activity activity) {

		// Without an ad or with a null activity, a show failure goes to listener and nothing is
		// shown.
		if (interstitialAd == null || activity == null) {
			if (listener != null) {
				listener.onShowFailed(AdErrors.create(TextResolver.resolve(new byte[] {}, new byte[] {})));
			}
			return;
		}
		// Cleared before showing, so isReady turns false as soon as show starts, even if showing
		// then fails.
		adLoaded = false;

		final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

			@Override
			public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
				super.onAdFailedToShowFullScreenContent(adError);
				
				if (listener != null) {
					// The failure carries a resolved reason plus the SDK code as text and its
					// message.
					listener.onShowFailed(AdErrors.create(TextResolver.resolve(new byte[] {}, new byte[] {}), adError.getCode() + "", adError.getMessage()));
				}
			}

			@Override
			public void onAdDismissedFullScreenContent() {
				
				if (listener != null) {
					listener.onClosed();
				}
			}

			@Override
			public void onAdImpression() {
				
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						
						if (listener != null) {
							listener.onShown();
						}
					}
				}, 500);

			}

			@Override
			public void onAdClicked() {
				super.onAdClicked();
				
				if (listener != null) {
					listener.onClicked();
				}
			}
		};

		// Attached before show so no full-screen event arrives without a callback.
		interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
		interstitialAd.show(activity);
	}

	/**
	 * Detaches the ad's listeners and clears it. adLoaded is left as is, but isReady still turns
	 * false because the ad is null.
	 */
	@Override
	public final void destroy() {
		if (interstitialAd != null) {
			interstitialAd.setFullScreenContentCallback(null);
			interstitialAd.setOnPaidEventListener(null);
			interstitialAd = null;
		}
	}

	@Override
	public final String getAdUnitId() {
		return adUnitId;
	}

	@Override
	public final String getAdapterVersion() {
		return MobileAdsInitializer.getInstance().getAdType();
	}

	@Override
	public final String getSdkVersion() {
		return MobileAdsInitializer.getInstance().getSdkVersion();
	}

	/**
	 * Returns null without an ad. Otherwise it computes the network name once and reuses it while
	 * it is non-empty, so an empty or null result is retried on the next call.
	 */
	@Override
	public final String getResponseId() {
		if (interstitialAd == null) {
			return null;
		}

		if (TextUtils.isEmpty(responseId)) {
			responseId = AdRevenueTracker.getInstance().getNetworkName(interstitialAd.getResponseInfo());
		}

		return responseId;
	}

	/**
	 * Same caching as getResponseId, but it derives the placement from adUnitId and the response
	 * info.
	 */
	@Override
	public final String getAdapterInfo() {
		if (interstitialAd == null) {
			return null;
		}

		if (TextUtils.isEmpty(adapterInfo)) {
			adapterInfo = AdRevenueTracker.getInstance().getPlacement(adUnitId, interstitialAd.getResponseInfo());
		}

		return adapterInfo;
	}

	/**
	 * After a load, both conditions hold and this is true. After show, adLoaded is false, so this
	 * is false even though the ad is still held.
	 */
	@Override
	public final boolean isReady() {
		return adLoaded && interstitialAd != null;
	}
}
