package app.ads.sdk.core.mediation.base.nativeads;

import sdk.core.runtime.base.module.loader.Task2;

/** A loaded native ad as a native loader hands it over: the request's response. */
public abstract class NativeAdInfo extends Task2 {
}
