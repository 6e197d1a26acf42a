/*
 * Builds the player screen from the launching intent. The intent supplies the playlist names and
 * paths as parallel string lists, the full VideoItem list in a bundle, and the tapped video's path
 * and name. onCreate wires every control to a listener that holds this activity, creates the
 * player, seeks to the tapped item and only then prepares the playlist. The listeners reach back
 * through the package fields and through startPlayback and toggleControls. onDestroy releases the
 * player.
 */
package com.jaltator.videoplayer.screens;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.adapter.VideoListAdapter;
import com.jaltator.videoplayer.models.VideoItem;

import java.util.List;

/**
 * Plays the tapped video with the list it was tapped in as the playlist. The listeners beside this
 * class do the work of each control.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    /**
     * Shared with the listeners without an instance reference; because it is static, it keeps its
     * value from one player screen to the next.
     */
    static int resizeMode;
    // One name per playlist window, in the same order as the paths.
    static List<String> videoNames;

    AspectRatioFrameLayout playerView;
    SimpleExoPlayer player;
    TextView titleText;
    RecyclerView listView;
    ActivityInfo orientationInfo;
    int videoWidth, videoHeight;
    private View controls;
    private boolean controlsShown = true;
    private List<String> videoPaths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // HomeActivity refreshes its lists when the player (request 20) comes back with RESULT_OK.
        setResult(RESULT_OK);
        playerView = findViewById(R.id.player_view);
        titleText = findViewById(R.id.player_title);
        listView = findViewById(R.id.player_list);
        controls = findViewById(R.id.player_controls);
        ImageView resizeButton = findViewById(R.id.player_resize);

        Intent intent = getIntent();
        videoNames = intent.getStringArrayListExtra("videoNameArray");
        videoPaths = intent.getStringArrayListExtra("videoPathArray");
        // The intent must carry a bundle under "bundle"; its "listvideo" entry is the list shown
        // in the playlist panel.
        @SuppressWarnings("unchecked")
        List<VideoItem> videos = (List<VideoItem>) intent.getBundleExtra("bundle").getSerializable("listvideo");

        findViewById(R.id.player_close).setOnClickListener(new CloseClickListener(this));
        // Clicks on the bar stop here instead of toggling the controls from the player view below.
        controls.setOnClickListener(new NoOpClickListener(this));
        findViewById(R.id.player_orientation).setOnClickListener(new OrientationToggleListener(this));
        playerView.setOnClickListener(new PlayerControlsClickListener(this));
        resizeButton.setOnClickListener(new ResizeModeClickListener(this, resizeButton));
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(new VideoListAdapter(videos, this, new VideoListClickListener(this)));
        findViewById(R.id.player_playlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setVisibility(View.VISIBLE);
            }
        });

        PlayerEventListener eventListener = new PlayerEventListener(this);
        player = new SimpleExoPlayer();
        player.addListener(eventListener);
        player.setAudioDebugListener(eventListener);
        player.setVideoDebugListener(eventListener);
        // Without the "defaultFlag" extra, playback starts as soon as the player is ready.
        player.setPlayWhenReady(intent.getBooleanExtra("defaultFlag", true));
        // The seek comes before prepare, so only the tapped video is loaded.
        startPlayback(intent.getStringExtra("videoPath"), intent.getStringExtra("videoName"));
        player.prepare(videoPaths);
    }

    /**
     * Picks the window by looking the path up in videoPaths: with paths [a, b] and path b, it
     * seeks to window 1 at position 0. The title comes from the name given, not from videoNames.
     */
    void startPlayback(String path, String name) {
        titleText.setText(name);
        player.seekTo(videoPaths.indexOf(path), 0);
    }

    /**
     * Controls start shown, so the first call hides them with GONE and the next call shows them
     * again.
     */
    void toggleControls() {
        controlsShown = !controlsShown;
        controls.setVisibility(controlsShown ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown runs.
        player.release();
        super.onDestroy();
    }
}
