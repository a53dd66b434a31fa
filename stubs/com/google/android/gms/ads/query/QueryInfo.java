// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads.query;

import android.content.Context;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.Delivery;

public class QueryInfo {
    private final String query;

    public QueryInfo(String query) { this.query = query; }

    public String getQuery() { return query; }

    /** Generates for any format: a query naming the format goes to the callback. */
    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        Delivery.post(() -> callback.onSuccess(new QueryInfo("query:" + format.name())));
    }
}
