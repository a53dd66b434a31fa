/*
 * Request data that also carries the callback createFetchTask passes to AdCallbackBridge.
 */
package ads.mediation.interstitial;

import ad.sdk.loader.AdRequestData;

public final class InterstitialResponse extends AdRequestData {
    InterstitialCallback callback;
}
