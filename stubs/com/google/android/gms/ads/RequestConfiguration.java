// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1, TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0, TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final String MAX_AD_CONTENT_RATING_G = "G", MAX_AD_CONTENT_RATING_PG = "PG", MAX_AD_CONTENT_RATING_T = "T", MAX_AD_CONTENT_RATING_MA = "MA";
    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) { this.testDeviceIds = testDeviceIds; }

    public List<String> getTestDeviceIds() { return testDeviceIds; }
    public Builder toBuilder() { return new Builder().setTestDeviceIds(testDeviceIds); }

    public static class Builder {
        private List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> ids) { testDeviceIds = ids == null ? new ArrayList<>() : ids; return this; }
        public Builder setTagForChildDirectedTreatment(int tag) { return this; }
        public Builder setTagForUnderAgeOfConsent(int tag) { return this; }
        public Builder setMaxAdContentRating(String rating) { return this; }
        public RequestConfiguration build() { return new RequestConfiguration(testDeviceIds); }
    }
}
