// Stand-in for Meta Audience Network (com.facebook.ads), which is not served: called members only.
package com.facebook.ads;

import android.content.Context;

public class BidderTokenProvider {
    public static String getBidderToken(Context context) { return "bidder-token"; }
}
