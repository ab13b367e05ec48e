// Stand-in for Google Mobile Ads, which no registry here serves: the frame that holds a native ad. The SDK
// registers the ad's views for click and impression tracking; this stand-in tracks nothing.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each setter drops its view, while the real ad view keeps it for getters such as
     * getHeadlineView.
     */
    public void setIconView(View view) {
    }

    public void setAdvertiserView(View view) {
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
