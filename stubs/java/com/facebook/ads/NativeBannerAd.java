// Stand-in for the ad service SDK com.facebook.ads (not served): no native banner is ever served, so
// a load reports a no-fill error to its listener, posted to the main thread as the network's answer
// would be.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        listener = adListener;
    }

    /**
     * The SDK fetches a banner; this stub only posts a no-fill error.
     */
    public void loadAd() {
        if (listener != null) {
            AdView.reportNoFill(this, listener);
        }
    }
}
