// Stand-in for the Facebook mediation adapter of Google Mobile Ads, which no registry here serves: only its name is used.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
