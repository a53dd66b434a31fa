package app.ads.sdk.core.mediation.base.nativeads;

/** A loaded native ad as a native loader hands it over. */
public abstract class NativeAdInfo {
}
