// Stand-in for the ad service SDK com.facebook.ads (not served): no ad is ever requested, so a test
// device changes nothing.
package com.facebook.ads;

public class AdSettings {

    /**
     * Empty here; the real SDK records the device so it receives test ads.
     */
    public static void addTestDevice(String deviceId) {
    }
}
