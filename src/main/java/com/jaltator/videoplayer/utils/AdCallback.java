/*
 * Events that AdManager and its handlers report to the app: main ad readiness, preparation,
 * per-key results, request completion and ad closing.
 */
package com.jaltator.videoplayer.utils;

import android.app.Activity;

public interface AdCallback {
    void onMainAdReady();
    void onAdPrepare(Activity activity);
    void onAdResult(Activity activity, String key, boolean isSuccess);
    void onRequestDone();
    void onAdClosed(Activity activity);
}
