/*
 * Request data carrying the listener that bindListener stores and createFetchTask passes on.
 */
package ads.rewarded;

public final class RewardedRequestData extends ad.sdk.loader.AdRequestData {
   AdEventListener listener;
}
