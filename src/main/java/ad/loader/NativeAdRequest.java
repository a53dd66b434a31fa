/*
 * Load request that carries the TimeoutCallback NativeAdManager hands to its TimeoutListener.
 */
package ad.loader;

import ad.sdk.loader.AdRequestData;

public final class NativeAdRequest extends AdRequestData {
    TimeoutCallback loader;
}
