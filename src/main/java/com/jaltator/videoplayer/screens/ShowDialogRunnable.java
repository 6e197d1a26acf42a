/*
 * Posted to the UI thread by the home load callback; shows the home activity's shared progress
 * dialog owned by the given activity.
 */
package com.jaltator.videoplayer.screens;

import android.app.Activity;

class ShowDialogRunnable implements Runnable {

    final HomeLoadCallback callback;
    final Activity activity;

    ShowDialogRunnable(HomeLoadCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    public void run() {
        // Bails out when there is no dialog or the activity is gone or finishing, where showing a
        // dialog can fail.
        if (this.callback.homeActivity.progressDialog == null || this.activity == null || this.activity.isFinishing()) {
            return;
        }
        this.callback.homeActivity.progressDialog.setOwnerActivity(this.activity);
        this.callback.homeActivity.progressDialog.show();
    }
}
