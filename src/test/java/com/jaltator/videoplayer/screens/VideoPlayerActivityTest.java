package com.jaltator.videoplayer.screens;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.host.Host;
import com.jaltator.videoplayer.models.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /** Opens the player on list item tapped, with the intent HomeActivity.playVideos builds. */
    private VideoPlayerActivity play(int tapped) {
        List<VideoItem> lstVideo = new ArrayList<>();
        for (String name : new String[]{"landscape", "portrait"}) {
            File file = Host.putVideo("/videos/" + name + ".mp4", "Movies");
            lstVideo.add(new VideoItem(null, file.getPath(), "3000", name, null, null, "Movies"));
        }
        VideoItem video = lstVideo.get(tapped);
        ArrayList<String> videoNameArray = new ArrayList<>();
        ArrayList<String> videoPathArray = new ArrayList<>();
        for (int i = 0; i < lstVideo.size(); i++) {
            videoNameArray.add(lstVideo.get(i).getTitle());
            videoPathArray.add(lstVideo.get(i).getPath());
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtra("videoName", video.getTitle());
        intent.putExtra("videoPath", video.getPath());
        intent.putExtra("defaultFlag", true);
        intent.putStringArrayListExtra("videoNameArray", videoNameArray);
        intent.putStringArrayListExtra("videoPathArray", videoPathArray);
        bundle.putSerializable("listvideo", (Serializable) lstVideo);
        intent.putExtra("bundle", bundle);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertPlaying(VideoPlayerActivity activity, int window, String title, int orientation) {
        assertEquals(window, activity.player.getCurrentWindowIndex());
        assertEquals(title, activity.titleText.getText().toString());
        assertEquals(orientation, activity.getRequestedOrientation());
    }

    @Test
    public void playsTheTappedVideoInTheOrientationOfItsSize() {
        assertPlaying(play(0), 0, "landscape", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        assertPlaying(play(1), 1, "portrait", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Test
    public void playlistPickPlaysTheChosenVideoAndHidesTheList() {
        VideoPlayerActivity activity = play(0);
        activity.findViewById(R.id.player_playlist).performClick();
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        activity.listView.measure(0, 0);
        activity.listView.layout(0, 0, 320, 640);
        activity.listView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlaying(activity, 1, "portrait", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        assertEquals(View.GONE, activity.listView.getVisibility());
    }

    @Test
    public void resizeButtonCyclesFromFillToZoomAndBack() {
        VideoPlayerActivity.resizeMode = 0;
        VideoPlayerActivity activity = play(0);
        ImageView button = activity.findViewById(R.id.player_resize);
        int[] modes = {AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_FIT,
                AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FILL};
        int[] icons = {R.drawable.mode_02, R.drawable.mode_03, R.drawable.mode_04, R.drawable.mode_05,
                R.drawable.mode_06, R.drawable.mode_02};
        for (int i = 0; i < modes.length; i++) {
            button.performClick();
            assertEquals(modes[i], activity.playerView.getResizeMode());
            assertEquals(icons[i], shadowOf(button.getDrawable()).getCreatedFromResId());
        }
    }
}
