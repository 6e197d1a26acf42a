/*
 * Gives the home screen an ad listener whose four callbacks, for errors, loads, impressions and
 * clicks, all return without doing anything.
 */
package com.jaltator.videoplayer.screens;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class HomeAdListener implements AdListener {
    final HomeActivity activity;

    HomeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }


    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

}
