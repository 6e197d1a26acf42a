/*
 * Runs when a requested ad has not loaded in time. For the main key it only clears the request and
 * closes the callback, so a later load is recorded but not shown. For any other key it resets all
 * state and reports failure through onAdResult. Nothing happens when there is no callback or no
 * activity.
 */
package com.jaltator.videoplayer.utils;

import android.app.Activity;

final class AdTimeoutRunnable implements Runnable {
    final Activity activity;
    final String adKey;

    AdTimeoutRunnable(Activity activity, String adKey) {
        this.activity = activity;
        this.adKey = adKey;
    }

    @Override
    public void run() {
        if (AdManager.listener != null && activity != null) {
            if (AdManager.isRequested(adKey) && !AdManager.isLoaded(AdManager.mainAdKey) && adKey != null &&
                    adKey.equals(AdManager.mainAdKey)) {
                AdManager.unmarkRequested(adKey);
                AdManager.listener.onAdClosed(activity);
            } else if (AdManager.isRequested(adKey) && !AdManager.isLoaded(adKey)) {
                AdManager.resetAd(adKey);
                AdManager.listener.onAdClosed(activity);
                AdManager.listener.onAdResult(activity, adKey, false);
            }
        }
    }
}
