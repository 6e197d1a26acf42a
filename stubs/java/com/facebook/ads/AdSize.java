// Stand-in for the ad service SDK com.facebook.ads (not served): the banner size asked for.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
