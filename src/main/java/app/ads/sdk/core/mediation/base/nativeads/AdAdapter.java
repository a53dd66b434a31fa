package app.ads.sdk.core.mediation.base.nativeads;

import app.ads.sdk.core.mediation.base.MediationAdapter;

/** A mediated native ad loader: hands the loaded NativeAdInfo to loadCallback. */
public abstract class AdAdapter extends MediationAdapter {
}
