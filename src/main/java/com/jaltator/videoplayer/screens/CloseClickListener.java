/*
 * Closes the player screen when the attached view is clicked, by calling finish on the held
 * VideoPlayerActivity.
 */
package com.jaltator.videoplayer.screens;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final VideoPlayerActivity activity;

    CloseClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
