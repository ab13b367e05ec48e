// Stand-in for Google Mobile Ads, which no registry here serves: the ad listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
