// Stand-in for Google Mobile Ads, which no registry here serves: a loaded native ad.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.ResponseInfo;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    private final String headline, body, callToAction, advertiser;
    private final NativeAd.Image icon;
    private final ResponseInfo responseInfo;

    /**
     * Built directly from plain values; the real class is abstract, and only the SDK's loader
     * creates its ads.
     */
    public UnifiedNativeAd(String headline, String body, String callToAction, String advertiser, NativeAd.Image icon, ResponseInfo responseInfo) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.icon = icon;
        this.responseInfo = responseInfo;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
