/*
 * Switches the player screen between portrait and landscape on each click.
 */
package com.jaltator.videoplayer.screens;

import android.content.pm.ActivityInfo;
import android.view.View;

class OrientationToggleListener implements View.OnClickListener {
    final VideoPlayerActivity activity;

    OrientationToggleListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only an exact portrait request turns into landscape; any other value, such as
        // unspecified or a sensor mode, turns into portrait.
        activity.setRequestedOrientation(
                (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
