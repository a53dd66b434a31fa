/*
 * Wraps the Google Mobile Ads app-open format behind the base adapter contract. configure reads
 * the ad unit and orientation from the configuration map, asks MobileAdsInitializer to initialize,
 * then calls loadAd, which builds an AdRequest and hands AppOpenAd.load to the main thread. On
 * success the load callback stores the ad, reports the result, attaches a revenue listener and
 * notifies adLoadCallback. show later attaches a full-screen callback that forwards clicks,
 * closes, failures and a delayed shown event to listener. The stored appOpenAd is the shared state
 * that isReady, show and the response getters read, and destroy clears it.
 */
package ads.adapter;

import app.lifecycle.tracker.AppContext;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportParams;
import app.config.TimeoutConfig;
import ads.loader.support.BaseAppOpenAdapter;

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
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.List;
import java.util.Map;

public final class AppOpenAdapter extends BaseAppOpenAdapter {

	/**
	 * Kept in a field so destroy can drop it; loadAd replaces it on every call.
	 */
	private AppOpenAd.AppOpenAdLoadCallback loadCallback;
	private FullScreenContentCallback fullScreenCallback;

	/**
	 * Null until onAdLoaded runs and again after destroy.
	 */
	private AppOpenAd appOpenAd;

	/**
	 * Set by configure to 1 or 2 before loadAd passes it to AppOpenAd.load.
	 */
	private int orientation;
	/**
	 * Starts empty, but configure assigns whatever the map holds, which is null if the key is
	 * absent.
	 */
	private String adUnitId = "";

	/**
	 * Volatile so a value cached on one thread is visible to readers on another.
	 */
	private volatile String responseId;
	private volatile String adapterInfo;

	// Touches the string resolver when the class is loaded.
	static {
		TextResolver.resolve(new byte[] {}, new byte[] {});
	}

	/**
	 * Chooses a context, builds the load callback and request, and schedules the SDK load.
	 * reportLoadStarted is called after the load is handed to runOnMainThread, not from inside the
	 * runnable.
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

		loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

			@Override
			public void onAdLoaded(@NonNull AppOpenAd ad) {
				// Stored first so getResponseId and getAdapterInfo see a non-null ad when
				// reporting.
				AppOpenAdapter.this.appOpenAd = ad;
				
				// A failure while reporting is swallowed so the revenue listener and onSuccess
				// still run.
				try {
					reportLoadResult(200, TextResolver.resolve(new byte[] {}, new byte[] {}), getResponseId(), getAdapterInfo());
				} catch (Exception e) {
				}

				AppOpenAdapter.this.appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {

					@Override
					public void onPaidEvent(@NonNull AdValue adValue) {
						AdRevenueTracker.getInstance().trackRevenue(getRevenueKey(), AppOpenAdapter.this.appOpenAd.getResponseInfo(), adValue, AppOpenAdapter.this.appOpenAd.getAdUnitId());
					}
				});

				if (adLoadCallback != null) {
					// onSuccess receives null; the ad itself stays in the adapter for show.
					adLoadCallback.onSuccess(null);
				}
			}

			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				reportLoadFailure(loadAdError.getCode(), loadAdError.getMessage());
				
				if (adLoadCallback != null) {
					// The numeric code is passed as text, so code 3 becomes "3".
					adLoadCallback.onFailure(loadAdError.getCode() + "", loadAdError.getMessage());
				}
			}
		};

		// The application context, not the activity, goes to the load.
		final Context finalCtx = ctx.getApplicationContext();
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

		// The outer runnable posts a second one through runOnMainThread, and only that inner
		// runnable starts the load.
		AppContext.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				AppContext.getInstance().runOnMainThread(new Runnable() {

					@Override
					public void run() {
						// adUnitId and orientation are read when the runnable runs, not when it is
						// posted.
						AppOpenAd.load(finalCtx, adUnitId, adRequest, orientation, loadCallback);
					}
				});
			}
		});
		
		reportLoadStarted();
	}

	/**
	 * An empty or missing ad unit fails through adLoadCallback and skips both initialization and
	 * loading.
	 */
	@Override
	public final void configure(Map<String, Object> configuration) {
		adUnitId = (String) configuration.get(TextResolver.resolve(new byte[] {}, new byte[] {}));
		if (TextUtils.isEmpty(adUnitId)) {
			if (adLoadCallback != null) {
				adLoadCallback.onFailure(TextResolver.resolve(new byte[] {}, new byte[] {}), TextResolver.resolve(new byte[] {}, new byte[] {}));
			}
			return;
		}

		// -1 stands for "not given". A missing key, non-numeric text or a non-String value, whose
		// cast throws inside the try, leaves it at -1. Example: "2" stays 2, while "3" and "abc"
		// both end up as 1.
		orientation = -1;
		try {
			Object orientationObject = configuration.get(TextResolver.resolve(new byte[] {}, new byte[] {}));
			if (orientationObject != null) {
				orientation = Integer.parseInt((String) orientationObject);
			}
		} catch (Throwable e) {
		}

		// Only 1 and 2 are accepted; anything else falls back to 1.
		if (orientation != 1 && orientation != 2) {
			orientation = 1;
		}

		// Initialization is requested before the load is started.
		MobileAdsInitializer.getInstance().initializeIfNeeded();

		loadAd();
	}

	/**
	 * Without a loaded ad or with a null activity, a show failure goes to listener and nothing is
	 * shown.
	 */
	@Override
	public final void show(Activity activity) {

		if (appOpenAd == null || activity == null) {
			if (listener != null) {
				listener.onShowFailed(AdErrors.create(TextResolver.resolve(new byte[] {}, new byte[] {})));
			}
			return;
		}

		// A new callback is built on each show and replaces any earlier one on the ad.
		fullScreenCallback = new FullScreenContentCallback() {

			@Override
			public void onAdClicked() {
				super.onAdClicked();
				
				if (listener != null) {
					listener.onClicked();
				}
			}

			@Override
			public void onAdDismissedFullScreenContent() {
				
				if (listener != null) {
					listener.onClosed();
				}
			}

			@Override
			public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
				
				if (listener != null) {
					listener.onShowFailed(new ReportParams(adError.getCode() + "", adError.getMessage()));
				}
			}

			@Override
			public void onAdShowedFullScreenContent() {
				
				// The Handler uses the calling thread's looper. onShown fires 500 ms later, and
				// only if listener is still set then.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						
						if (listener != null) {
							listener.onShown();
						}
					}
				}, 500);
			}
		};

		// Attached before show so no full-screen event arrives without a callback.
		appOpenAd.setFullScreenContentCallback(fullScreenCallback);

		appOpenAd.show(activity);
	}

	/**
	 * Drops both callbacks and detaches the ad's listeners before clearing it. After that, isReady
	 * is false and both getters return null.
	 */
	@Override
	public final void destroy() {
		loadCallback = null;
		fullScreenCallback = null;

		if (appOpenAd != null) {
			appOpenAd.setFullScreenContentCallback(null);
			appOpenAd.setOnPaidEventListener(null);
			appOpenAd = null;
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
		return MobileAdsInitializer.getInstance().getSdkName();
	}

	/**
	 * Returns null without an ad. Otherwise it computes the network name from the response info
	 * once and reuses it while it is non-empty, so an empty or null result is retried on the next
	 * call.
	 */
	@Override
	public final String getResponseId() {
		if (appOpenAd == null) {
			return null;
		}

		if (TextUtils.isEmpty(responseId)) {
			responseId = AdRevenueTracker.getInstance().getNetworkName(appOpenAd.getResponseInfo());
		}

		return responseId;
	}

	/**
	 * Same caching as getResponseId, but it derives the placement from adUnitId and the response
	 * info.
	 */
	@Override
	public final String getAdapterInfo() {
		if (appOpenAd == null) {
			return null;
		}

		if (TextUtils.isEmpty(adapterInfo)) {
			adapterInfo = AdRevenueTracker.getInstance().getPlacement(adUnitId, appOpenAd.getResponseInfo());
		}

		return adapterInfo;
	}

	/**
	 * show does not clear appOpenAd, so this stays true after showing until destroy runs.
	 */
	@Override
	public final boolean isReady() {
		return appOpenAd != null;
	}
}
