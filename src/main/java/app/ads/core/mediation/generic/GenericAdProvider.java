package app.ads.core.mediation.generic;

import ad.sdk.loader.AdEventListener;
import ad.sdk.loader.AdListener2;
import ad.sdk.loader.AdProvider;
import ad.sdk.loader.AdRequestData;
import ads.loader.core.report.AdErrors;
import app.ads.revenue.AdInfo;

import android.app.Activity;

/** A provider for units of the generic format, which no network of this app serves: a load fails. */
public final class GenericAdProvider implements AdProvider {
    private String placement;
    private AdListener2 resultListener;
    private AdEventListener eventListener;

    public GenericAdProvider(String placement) {
        this.placement = placement;
    }

    @Override
    public String getPlacement() {
        return placement;
    }

    @Override
    public void setPlacement(String placementId) {
        this.placement = placementId;
    }

    @Override
    public void addResultListener(AdListener2 listener) {
        this.resultListener = listener;
    }

    @Override
    public void addListener(AdEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void show(Activity activity) {
        if (eventListener != null) {
            eventListener.onAdError(AdErrors.create(""));
        }
    }

    @Override
    public AdInfo getParams() {
        return null;
    }

    @Override
    public void setParams(AdRequestData params) {
        if (resultListener != null) {
            resultListener.onResult(AdErrors.create(""));
        }
    }
}
