/*
 * Rewarded-ad request that also carries the caller's AdCallback for AdLoader2.
 */
package adsdk.mediation.sdk.reward;

import adsdk.mediation.sdk.core.api.BaseAdRequest;

/**
 * 激励广告请求对象
 */
public final class AdRequest2 extends BaseAdRequest {
    
    public volatile AdCallback callback;
    
}
