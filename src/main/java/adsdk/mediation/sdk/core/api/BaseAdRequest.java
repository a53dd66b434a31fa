package adsdk.mediation.sdk.core.api;

import misadex.common.base.ads.model.AdParam;

/**
 * Base of the mediation SDK's ad requests; each format's request adds what it carries.
 */
public abstract class BaseAdRequest extends AdParam {
}
