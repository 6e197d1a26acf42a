/*
 * Callbacks for an ad's lifecycle, each naming the ad by its id.
 */
package com.jaltator.videoplayer.ads;

public interface AdsListener {
    void onDismissed(String AD_ID);
    void onError(String AD_ID, String message);
    void onLoaded(String AD_ID);
}
