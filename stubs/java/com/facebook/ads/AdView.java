// Stand-in for the ad service SDK com.facebook.ads (not served): an empty banner view; no ad is ever
// served, so a load reports a no-fill error to its listener, posted to the main thread as the
// network's answer would be.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * The SDK requests an ad; this stub only posts a no-fill error.
     */
    public void loadAd() {
        if (listener != null) {
            reportNoFill(this, listener);
        }
    }

    static void reportNoFill(final Ad ad, final AdListener adListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onError(ad, new AdError(1001, "No fill"));
            }
        });
    }
}
