// Stand-in for the app's ad network (not served): setDefaultAds records each ad slot; no ad is ever
// served, so a load answers the AdsListener with a no-fill error, posted to the main thread as the
// network's answer would be, and showAds has nothing to show.
package com.jaltator.videoplayer.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class AdConfig {
    private static final Set<String> slots = new HashSet<>();
    private static AdsListener listener;

    public static void setDefaultAds(Context context, String key, String type, String unitId,
                                     int n1, int n2, int n3, int n4, int n5, int n6) {
        slots.add(key);
    }

    public static void setAdListener(AdsListener adsListener) {
        listener = adsListener;
    }

    public static void loadAds(final String key, Activity activity) {
        final AdsListener adsListener = listener;
        if (adsListener == null) {
            return;
        }
        final String message = slots.contains(key) ? "No fill for " + key : "No slot " + key;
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
