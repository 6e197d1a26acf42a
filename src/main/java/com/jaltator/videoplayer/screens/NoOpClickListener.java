/*
 * Gives a player-screen view a click listener whose handler does nothing.
 */
package com.jaltator.videoplayer.screens;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final VideoPlayerActivity activity;

    NoOpClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}
