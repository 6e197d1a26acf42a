/*
 * When run, asks AdManager to preload the ad keyed "FRAGMENT_PLAYVIDEO" for the held PlayActivity.
 */
package com.jaltator.videoplayer.screens;

import com.jaltator.videoplayer.utils.AdManager;

class PlayFragmentRunnable implements Runnable {
    final PlayActivity activity;

    PlayFragmentRunnable(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManager.preload(activity, "FRAGMENT_PLAYVIDEO");
    }
}
