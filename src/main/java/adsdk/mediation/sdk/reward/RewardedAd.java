package adsdk.mediation.sdk.reward;

import adsdk.mediation.sdk.core.SdkContext;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import adsdk.mediation.sdk.core.api.AdError;
import adsdk.mediation.sdk.core.api.AdErrors;
import sdk.core.runtime.base.module.AdLoadListener;
import adsdk.mediation.sdk.core.api.AdShowListener;
import adsdk.mediation.sdk.core.api.BaseAdRequest;
import adsdk.mediation.sdk.core.config.AdSettings;
import app.adapter.registry.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 激励广告分发器
 */
public final class RewardedAd {
	
	private final String placementId;
	private final AdLoader2 loader;
	
	private volatile AdShowListener listener;
	private volatile AdLoadListener bridgeListener;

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
				listener.onAdOpen();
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
		public void onAdError(AdError error) {
			if (listener != null) {
				listener.onAdError(error);
			}
		}

		@Override
		public void onAdReward(AdError data) {
			if (bridgeListener != null) {
				bridgeListener.onAdLoadFailed(data);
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
		Activity activity = SdkContext.getInstance().getCurrentActivity();
		if (activity == null) {
			AdError error = AdErrors.create(StringDecoder.decode(new byte[]{}, new byte[]{}), "", StringDecoder.decode(new byte[]{}, new byte[]{}));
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
		AnalyticsLogger.getInstance().trackShowStart(loader.getEntry().getAd().getAdInfo());
		loadAd();
	}
	
	public final String getAdUnitId() {
		try {
			return loader.getEntry().getAd().getUnitId();
		} catch (NullPointerException ignore){
			return null;
		}
	}

	public final String getAdInfo() {
		try {
			return loader.getEntry().getAd().getAdInfo().getName();
		} catch (NullPointerException ignore) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		}
	}

	public final int getAdStatus() {
		int status = 0;
		try {
			if (loader.getEntry().getAd().getAdInfo().getType() == 1) {
				status = 3;
			}
		} catch (NullPointerException ignore) {}
		return status;
	}

	public final double getPrice() {
		try {
			return loader.getEntry().getAd().getAdInfo().getPrice() / 1000.0D;
		} catch (NullPointerException ignore) {
			return 0.0D;
		}
	}

	public final void loadRequest(BaseAdRequest request) {
		if (TextUtils.isEmpty(placementId) && bridgeListener != null) {
			AdError error = AdErrors.create(StringDecoder.decode(new byte[]{}, new byte[]{}));
			bridgeListener.onAdLoadFailed(error);
		}
		request.settings = AdSettings.current();
		loader.load((AdRequest2) request, loaderCallback);
	}

	public final void setAdListener(AdShowListener listener) {
		this.listener = listener;
	}

	public final void setCallback(AdLoadListener callback) {
		this.bridgeListener = callback;
	}

	public final boolean isReady() {
		if (SdkContext.getContext() == null) {
			return false;
		}
		return loader.isReady();
	}
	
	public final String getRequestId() {
		try {
			return loader.getEntry().getAd().getRequestId();
		} catch (NullPointerException e){ return null; }
	}

}
