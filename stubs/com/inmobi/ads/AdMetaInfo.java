// Stand-in for the InMobi SDK (com.inmobi), which is not served: called members only.
package com.inmobi.ads;

public class AdMetaInfo {
    public String getCreativeID() { return ""; }
    public double getBid() { return 0; }
}
