/*
 * Click handler that logs a debug message under the HomeActivity tag, then runs the held
 * activity's back-press handling.
 */
package com.jaltator.videoplayer.screens;

import android.util.Log;
import android.view.View;

class BackClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;

    BackClickListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    public void onClick(View view) {
        Log.d("HomeActivity", "holle");
        this.homeActivity.onBackPressed();
    }
}
