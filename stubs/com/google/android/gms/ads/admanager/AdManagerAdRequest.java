// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest(Builder builder) { super(builder); }

    public static final class Builder extends AdRequest.Builder {
        public Builder addCustomTargeting(String key, String value) { return this; }
        public Builder setPublisherProvidedId(String id) { return this; }

        @Override
        public AdManagerAdRequest build() { return new AdManagerAdRequest(this); }
    }
}
