// Stand-in for Google Mobile Ads, which no registry here serves. No network: each request is answered
// on the main thread with one plain test ad, served by the AdMob adapter itself.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener) {
        this.adLoadedListener = adLoadedListener;
    }

    public void loadAd(AdRequest request) {
        UnifiedNativeAd ad = new UnifiedNativeAd("Test ad", "A plain test advert.", "Open", "Test advertiser", null,
                new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter"));
        new Handler(Looper.getMainLooper()).post(() -> adLoadedListener.onUnifiedNativeAdLoaded(ad));
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            adLoadedListener = listener;
            return this;
        }

        /**
         * The listener is dropped, so its onAdFailedToLoad is never called, unlike Google Mobile
         * Ads, which reports a failed load to it.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adLoadedListener);
        }
    }
}
