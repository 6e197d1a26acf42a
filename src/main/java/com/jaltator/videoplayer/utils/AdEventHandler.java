/*
 * Turns the ad library's loaded, dismissed and error events into AdManager state changes and
 * AdCallback calls. It reads and updates AdManager's static key sets and current activity, so
 * AdManager.init must have stored these before any event arrives. The main ad key is handled
 * apart: its outcome goes to onMainAdReady, never to onAdResult.
 */
package com.jaltator.videoplayer.utils;

import android.util.Log;

import com.jaltator.videoplayer.ads.AdsListener;

final class AdEventHandler implements AdsListener {
    final AdCallback callback;

    AdEventHandler(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismissed(String AD_ID) {
        if (callback != null) {
            callback.onAdClosed(AdManager.activity);
        }
        // Clears the key from every state set, so the same ad can be requested and loaded again.
        AdManager.resetAd(AD_ID);
        if (callback != null && !AD_ID.equals(AdManager.mainAdKey)) {
            if (!(AdManager.activity == null || AdManager.activity.isFinishing())) {
                callback.onAdResult(AdManager.activity, AD_ID, true);
            }
        }
    }

    @Override
    public void onError(String AD_ID, String message) {
        Log.e("AdsUtil", message);
        // An error whose message contains NOT_HAVE only closes the callback and leaves the key's
        // state untouched.
        if (message.contains(AdManager.NOT_HAVE)) {
            if (callback != null) {
                callback.onAdClosed(AdManager.activity);
                return;
            }
            return;
        }
        // Closes the callback when the error belongs to the main ad, or when the main ad is not
        // currently marked requested.
        if (!AdManager.isRequested(AdManager.mainAdKey) || AD_ID.equals(AdManager.mainAdKey)) {
            if (callback != null) {
                callback.onAdClosed(AdManager.activity);
            }
        }
        AdManager.markFailed(AD_ID);
        if (callback != null && !AD_ID.equals(AdManager.mainAdKey)) {
            // A non-main ad that was shown, or was preloaded and then requested, is reset and
            // reported as failed. A preload that nobody requested only leaves the pending set, so
            // preload can try it again while it stays marked failed.
            if (AdManager.isShown(AD_ID) || (AdManager.isPending(AD_ID) && AdManager.isRequested(AD_ID))) {
                AdManager.resetAd(AD_ID);
                callback.onAdResult(AdManager.activity, AD_ID, false);
                return;
            } else if (AdManager.isPending(AD_ID)) {
                AdManager.unmarkPending(AD_ID);
            }
        }
        if (AD_ID.equals(AdManager.mainAdKey)) {
            AdManager.resetAd(AD_ID);
            if (callback != null) {
                callback.onMainAdReady();
            }
        }
    }

    @Override
    public void onLoaded(String AD_ID) {
        Log.e("TAG", "onLoaded: " + AD_ID);
        AdManager.markLoaded(AD_ID);
        AdManager.unmarkPending(AD_ID);
        // Shows the ad at once only if showAd already requested it, ads are enabled and the
        // activity is alive; a plain preload stays loaded until showAd is called.
        if (!(!AdManager.isRequested(AD_ID) || !AdManager.adsEnabled || AdManager.activity == null || AdManager.activity.isFinishing())) {
            AdManager.showAdInternal(AdManager.activity, AD_ID);
        }

        if (AD_ID.equals(AdManager.mainAdKey) && callback != null) {
            callback.onMainAdReady();
        }

        // onAdClosed follows every load while the activity is alive, even when the ad was just
        // shown.
        if (!(callback == null || AdManager.activity == null || AdManager.activity.isFinishing())) {
            callback.onAdClosed(AdManager.activity);
        }
    }
}
