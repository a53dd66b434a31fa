// Stand-in for the InMobi SDK (com.inmobi), which is not served: called members only.
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import java.util.Map;

public abstract class AdEventListener<T> {
    public void onAdLoadSucceeded(T ad, AdMetaInfo info) {}
    public void onAdLoadFailed(T ad, InMobiAdRequestStatus status) {}
    public void onAdFetchSuccessful(T ad, AdMetaInfo info) {}
    public void onAdClicked(T ad, Map<Object, Object> params) {}
    public void onAdImpression(T ad) {}
}
