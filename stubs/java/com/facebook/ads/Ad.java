// Stand-in for the ad service SDK com.facebook.ads (not served): an ad, as handed to its listener.
package com.facebook.ads;

public interface Ad {
}
