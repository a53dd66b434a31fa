/*
 * Reports, per master id, whether an ad load succeeded or failed.
 */
package ad.cache;

public abstract class AdLoadCallback {
    public abstract void onAdLoaded(String masterId);
    public abstract void onAdFailed(String masterId);
}
