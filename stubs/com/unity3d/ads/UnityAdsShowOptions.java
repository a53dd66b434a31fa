// Stand-in for Unity Ads (com.unity3d), which is not served: called members only.
package com.unity3d.ads;

public class UnityAdsShowOptions {
    public void setObjectId(String objectId) {}
}
