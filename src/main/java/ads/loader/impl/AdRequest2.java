/*
 * A load request that also carries the listener for its AdSession.
 */
package ads.loader.impl;

import ad.sdk.loader.AdRequestData;

public final class AdRequest2 extends AdRequestData {
    AdEventListener eventListener;
}
