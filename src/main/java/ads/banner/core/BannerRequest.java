/*
 * Banner load request that carries its event callback to the relay.
 */
package ads.banner.core;

import ad.sdk.loader.AdRequestData;

public final class BannerRequest extends AdRequestData {
    /**
     * Package-private and null until assigned, which BannerLoader.loadWith does.
     */
    BannerEventCallback listener;
}
