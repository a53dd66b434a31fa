// Stand-in for the Mintegral SDK (com.mbridge.msdk), which is not served: called members only.
package com.mbridge.msdk.out;

import java.util.List;

public class Frame {
    public List<Campaign> getCampaigns() { return null; }
}
