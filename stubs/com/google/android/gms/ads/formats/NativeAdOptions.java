// Stand-in for Google Mobile Ads, which no registry here serves: native ad options. The stand-in ad has
// no AdChoices icon to place.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static class Builder {
        /**
         * Ignores the placement, unlike the real builder.
         */
        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
