// Stand-in for Facebook Audience Network's AdSettings, which no registry here serves: no ads are served
// from it, so test devices change nothing.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
