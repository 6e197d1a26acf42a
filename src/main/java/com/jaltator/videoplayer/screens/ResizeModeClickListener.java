/*
 * Moves the player view through five resize modes, one per click, and changes the button icon to
 * match. The position lives in the static VideoPlayerActivity.resizeMode, so every instance of the
 * activity in the process shares it.
 */
package com.jaltator.videoplayer.screens;

import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jaltator.videoplayer.R;

class ResizeModeClickListener implements View.OnClickListener {
    final VideoPlayerActivity activity;
    final ImageView icon;

    ResizeModeClickListener(VideoPlayerActivity activity, ImageView icon) {
        this.activity = activity;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        // The counter is raised first, so it holds the mode just applied. From 0, a click gives 1
        // and FILL, and the click that applies ZOOM at 5 resets it to 0, so the next click goes
        // back to FILL. A value outside 0 to 4 before the increment matches no case and changes
        // nothing.
        VideoPlayerActivity.resizeMode++;
        switch (VideoPlayerActivity.resizeMode) {
            case 1:
                activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                icon.setImageResource(R.drawable.mode_02);
                break;
            case 2:
                activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                icon.setImageResource(R.drawable.mode_03);
                break;
            case 3:
                activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                icon.setImageResource(R.drawable.mode_04);
                break;
            case 4:
                activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                icon.setImageResource(R.drawable.mode_05);
                break;
            case 5:
                activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                icon.setImageResource(R.drawable.mode_06);
                VideoPlayerActivity.resizeMode = 0;
                break;
        }
    }
}
