// Stand-in for the ad service SDK com.facebook.ads (not served): the callbacks of a native ad's load.
package com.facebook.ads;

/**
 * The SDK's NativeAdListener adds onMediaDownloaded, which is missing here.
 */
public interface NativeAdListener extends AdListener {
}
