// Stand-in for Unity Ads (com.unity3d), which is not served: called members only.
package com.unity3d.ads;

public class UnityAdsLoadOptions {
    public void setAdMarkup(String adMarkup) {}
    public void setObjectId(String objectId) {}
}
