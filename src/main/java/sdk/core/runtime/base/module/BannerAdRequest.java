package sdk.core.runtime.base.module;

import misadex.common.base.ads.model.AdParam;

/** A banner's load request: the runtime's request (placement, parameters) with its title. */
public class BannerAdRequest extends AdParam {
}
