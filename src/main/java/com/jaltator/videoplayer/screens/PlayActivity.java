/*
 * Plays the video given as the launching Intent's data Uri, such as a deep link, in a JzvdStd
 * player that starts at once. onCreate sets process-wide Jzvd flags: landscape fullscreen, the
 * Wi-Fi tip marked as shown and progress saving off. onDestroy releases every Jzvd player, so the
 * static player state is cleared when the screen goes away. Back presses are offered to Jzvd
 * first; only when it does not consume one do an ad and the normal finish follow.
 */
package com.jaltator.videoplayer.screens;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.utils.AdManager;

public class PlayActivity extends AppCompatActivity {

    private JzvdStd videoPlayer;

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        AdManager.showAd(this, "FRAGMENT_PLAYVIDEO");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;

        videoPlayer = findViewById(R.id.videoplayer);

        Uri data = getIntent().getData();
        // A missing or non-hierarchical Uri, such as a mailto: one, is ignored and leaves the
        // player empty.
        if (data != null && data.isHierarchical()) {
            String videoUri = getIntent().getDataString();
            Log.i("MyApp", "Deep link clicked " + videoUri);

            videoPlayer.setUp(videoUri, "", Jzvd.SCREEN_WINDOW_NORMAL);
            Glide.with(getApplicationContext()).load(videoUri).into(videoPlayer.thumbImageView);
            // SAVE_PROGRESS is static, so turning it off affects every Jzvd player in the process.
            Jzvd.SAVE_PROGRESS = false;
            videoPlayer.startButton.performClick();
            videoPlayer.startVideo();
        }
    }

    @Override
    protected void onDestroy() {
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each onStart launches a new background thread for PlayFragmentRunnable, so returning to
        // this screen starts another one.
        new Thread(new PlayFragmentRunnable(this)).start();

    }
}
