package com.jaltator.videoplayer.screens;

import android.app.Activity;
import android.util.Log;

import com.jaltator.videoplayer.utils.AdCallback;
import com.jaltator.videoplayer.utils.AdManager;

/**
 * Ad callbacks for HomeActivity: preloads the video ad, shows and hides the progress dialog, and
 * starts playback once the video ad result arrives.
 */
class HomeLoadCallback implements AdCallback {

    final HomeActivity homeActivity;

    HomeLoadCallback(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onMainAdReady() {
        Log.e("HomeActivity","loadMainScreenParam: ");
        AdManager.preload(this.homeActivity, "FRAGMENT_PLAYVIDEO");
    }

    @Override
    public void onAdPrepare(Activity activity) {
        // The dialog show is posted through runOnUiThread.
        this.homeActivity.runOnUiThread(new ShowDialogRunnable(this, activity));
    }

    public void onRequestDone() {
    }

    @Override
    public void onAdResult(Activity activity, String screen, boolean show) {
        // Playback starts whether or not the ad was shown, because the show flag is never checked,
        // but only for the ad shown on this home screen: PlayActivity shows the same key.
        if (screen.equals("FRAGMENT_PLAYVIDEO") && activity == this.homeActivity) {
            this.homeActivity.playVideos(this.homeActivity.selectedVideos, this.homeActivity.selectedVideo);
        }
    }

    public void onAdClosed(Activity activity) {
        // Dismisses only a showing dialog whose activity is still alive. Any exception from
        // dismiss is printed, not rethrown.
        if (this.homeActivity.progressDialog != null && this.homeActivity.progressDialog.isShowing()) {
            if (activity != null && !activity.isFinishing()) {
                try {
                    this.homeActivity.progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
