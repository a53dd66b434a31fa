/*
 * Public entry point for one rewarded placement. It owns an AdLoader2 keyed by the placement id
 * and one shared AdCallback that routes loader events to two listeners set by the caller.
 * onAdLoaded and onAdReward go to the AdLoadListener set by setCallback, and the show events go to
 * the AdEventListener set by setAdListener. The usual order is to set the listeners, call
 * requestAd or loadRequest, then call isReady and start.
 */
package adsdk.mediation.sdk.reward;

import app.lifecycle.tracker.AppContext;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.AdLoadListener;
import sdk.core.runtime.base.module.AdEventListener;
import adsdk.mediation.sdk.core.api.BaseAdRequest;
import app.referrer.AppContextHolder;
import app.adapter.registry.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 激励广告分发器
 */
public final class RewardedAd {
	
	private final String placementId;
	private final AdLoader2 loader;
	
	private volatile AdEventListener listener;
	private volatile AdLoadListener bridgeListener;

	/**
	 * One instance is reused for every load and show, and it reads the volatile listener fields
	 * when each event fires, so a listener swapped later still receives pending events.
	 */
	private final AdCallback loaderCallback = new AdCallback() {
		@Override
		public void onAdLoaded() {
			if (bridgeListener != null) {
				bridgeListener.onAdLoaded();
			}
		}

		@Override
		public void onAdImpression() {
			if (listener != null) {
				listener.onAdImpression();
			}
		}

		@Override
		public void onAdOpen() {
			if (listener != null) {
				listener.onAdShow();
			}
		}

		@Override
		public void onAdComplete() {
			if (listener != null) {
				listener.onAdComplete();
			}
		}

		@Override
		public void onAdClose() {
			if (listener != null) {
				listener.onAdClose();
			}
		}

		@Override
		public void onAdError(AdError2 error) {
			if (listener != null) {
				listener.onAdError(error);
			}
		}

		// The loader's onResult outcome arrives here and is passed on as a load response, not as a
		// reward event to the show listener.
		@Override
		public void onAdReward(AdError2 data) {
			if (bridgeListener != null) {
				bridgeListener.onAdResponse(data);
			}
		}
	};

	static {
		StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	public RewardedAd(String placementId) {
		this.placementId = placementId;
		this.loader = new AdLoader2(placementId);
	}

	private void loadAd() {
		// Showing needs a foreground activity. Without one, the show listener gets an error and
		// the loader is not called.
		Activity activity = AppContext.getInstance().getCurrentActivity();
		if (activity == null) {
			AdError2 error = AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{}), "", StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (listener != null) {
				listener.onAdError(error);
			}
			return;
		}
		loader.showAd(activity, loaderCallback);
	}
	
	public final void requestAd() {
		loadRequest(new AdRequest2());
	}
	
	public final void start() {
		AnalyticsLogger.getInstance().logShow(loader.getEntry().getRequest().getReporter());
		loadAd();
	}
	
	public final String getAdUnitId() {
		try {
			return loader.getEntry().getRequest().getPageName();
		} catch (NullPointerException ignore){
			return null;
		}
	}

	public final String getAdInfo() {
		try {
			return loader.getEntry().getRequest().getReporter().getProvider();
		} catch (NullPointerException ignore) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		}
	}

	public final int getAdStatus() {
		// Only a reporter load state of 1 maps to 3. Any other state, or any null link in the
		// entry chain, yields 0.
		int status = 0;
		try {
			if (loader.getEntry().getRequest().getReporter().getLoadState() == 1) {
				status = 3;
			}
		} catch (NullPointerException ignore) {}
		return status;
	}

	public final double getPrice() {
		try {
			// Priority is divided by 1000, so 2500 becomes 2.5. A missing entry or reporter gives
			// 0.0.
			return loader.getEntry().getRequest().getReporter().getPriority() / 1000.0D;
		} catch (NullPointerException ignore) {
			return 0.0D;
		}
	}

	public final void loadRequest(BaseAdRequest request) {
		// An empty placement id reports an error to the load listener, but the request still goes
		// on to the loader.
		if (TextUtils.isEmpty(placementId) && bridgeListener != null) {
			AdError2 error = AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
			bridgeListener.onAdResponse(error);
		}
		request.appVersion = AppContextHolder.getAppVersion();
		// The cast requires an AdRequest2, and any other BaseAdRequest subtype throws
		// ClassCastException.
		loader.load((AdRequest2) request, loaderCallback);
	}

	public final void setAdListener(AdEventListener listener) {
		this.listener = listener;
	}

	public final void setCallback(AdLoadListener callback) {
		this.bridgeListener = callback;
	}

	public final boolean isReady() {
		// Without an application context the ad is never reported ready, whatever the loader
		// holds.
		if (AppContext.getContext() == null) {
			return false;
		}
		return loader.isValid();
	}
	
	public final String getRequestId() {
		try {
			return loader.getEntry().getRequest().getReporter().getConfigId();
		} catch (NullPointerException e){ return null; }
	}

}
