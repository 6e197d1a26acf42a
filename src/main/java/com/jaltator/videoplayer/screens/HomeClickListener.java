/*
 * View click listener built with, and holding, a reference to the home activity.
 */
package com.jaltator.videoplayer.screens;

import android.view.View;

class HomeClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;

    HomeClickListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    public void onClick(View v) {
    }
}
