package app.ads.core.mediation.common;

import ad.sdk.loader.AdRequestData;

/** A load request that carries only the common extras. */
public final class BasicAdRequest extends AdRequestData {
}
