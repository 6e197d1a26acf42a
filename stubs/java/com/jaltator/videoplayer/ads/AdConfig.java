// Stand-in for the app's ad network (not served): no ad is ever served, so the default slots need no
// keeping, a load answers the AdsListener with a no-fill error, posted to the main thread as the
// network's answer would be, and showAds has nothing to show.
package com.jaltator.videoplayer.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdConfig {
    private static AdsListener listener;

    public static void setDefaultAds(Context context, String key, String type, String unitId,
                                     int n1, int n2, int n3, int n4, int n5, int n6) {
    }

    public static void setAdListener(AdsListener adsListener) {
        listener = adsListener;
    }

    public static void loadAds(final String key, Activity activity) {
        final AdsListener adsListener = listener;
        if (adsListener == null) {
            return;
        }
        final String message = "No fill for " + key;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adsListener.onError(key, message);
            }
        });
    }

    public static void showAds(String key, Activity activity) {
        // Nothing is ever loaded, so there is no ad to show.
    }
}
