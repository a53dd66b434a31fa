/*
 * Load request carrying the NativeAdCallback that NativeAdLoader passes to its NativeAdListener.
 */
package ad.view;

import ad.sdk.loader.AdRequestData;

public final class AdRequest2 extends AdRequestData {
    NativeAdCallback ad;
}
