// Stand-in for Facebook Audience Network's set-up call, which no registry here serves: nothing to set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
