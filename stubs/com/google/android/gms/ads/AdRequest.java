// Stand-in for Google Mobile Ads, which no registry here serves: an ad request. Its network extras are
// for mediation adapters, which the stand-in loader has none of.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static class Builder {
        /**
         * Drops the extras, unlike the real builder.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
