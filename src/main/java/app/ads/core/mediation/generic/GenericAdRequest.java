package app.ads.core.mediation.generic;

import ad.sdk.loader.AdRequestData;

/** The load request of a generic ad. */
public final class GenericAdRequest extends AdRequestData {
}
