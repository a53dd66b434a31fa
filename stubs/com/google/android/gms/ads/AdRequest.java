// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads;

import android.os.Bundle;
import com.google.android.gms.ads.query.AdInfo;
import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0, ERROR_CODE_INVALID_REQUEST = 1,
            ERROR_CODE_NETWORK_ERROR = 2, ERROR_CODE_NO_FILL = 3;
    public static final String MAX_AD_CONTENT_RATING_G = "G";
    protected final Builder builder;

    protected AdRequest(Builder builder) { this.builder = builder; }

    public String getContentUrl() { return builder.contentUrl; }
    public List<String> getKeywords() { return builder.keywords; }
    public AdInfo getAdInfo() { return builder.adInfo; }

    public static class Builder {
        String contentUrl;
        AdInfo adInfo;
        String adString;
        int httpTimeoutMillis;
        final List<String> keywords = new ArrayList<>();
        final Bundle extras = new Bundle();

        public Builder setContentUrl(String contentUrl) { this.contentUrl = contentUrl; return this; }
        public Builder setHttpTimeoutMillis(int millis) { this.httpTimeoutMillis = millis; return this; }
        public Builder setNeighboringContentUrls(java.util.List<String> urls) { return this; }
        public Builder addKeyword(String keyword) { keywords.add(keyword); return this; }
        public Builder setAdInfo(AdInfo adInfo) { this.adInfo = adInfo; return this; }
        public Builder setAdString(String adString) { this.adString = adString; return this; }
        public Builder setRequestAgent(String agent) { return this; }
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) { extras.putAll(networkExtras); return this; }
        public AdRequest build() { return new AdRequest(this); }
    }
}
