// Stand-in for the Google Mobile Ads SDK (AdMob): settings applied to every ad request.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    /**
     * The values sit only in package-private fields here, while the SDK class exposes them through
     * getTagForChildDirectedTreatment() and getTestDeviceIds().
     */
    final int tagForChildDirectedTreatment;
    final List<String> testDeviceIds;

    RequestConfiguration(int tagForChildDirectedTreatment, List<String> testDeviceIds) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.testDeviceIds = testDeviceIds;
    }

    public static class Builder {
        private int tagForChildDirectedTreatment = -1;
        private List<String> testDeviceIds;

        public Builder setTagForChildDirectedTreatment(int tag) {
            tagForChildDirectedTreatment = tag;
            return this;
        }

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds = ids;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(tagForChildDirectedTreatment, testDeviceIds);
        }
    }
}
