/*
 * Shows or hides the player controls on each click by calling toggleControls on the held
 * VideoPlayerActivity.
 */
package com.jaltator.videoplayer.screens;

import android.view.View;

class PlayerControlsClickListener implements View.OnClickListener {
    final VideoPlayerActivity activity;

    PlayerControlsClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.toggleControls();
    }
}
