/*
 * Drives VideoPlayerActivity the way HomeActivity starts it: two videos are put in one bucket,
 * listed by VideoListLoader, and the intent sent by playVideos is built into a new activity. The
 * tests check the window played, the title and the requested orientation, then the playlist pick
 * and the resize button's cycle of modes.
 */
package com.jaltator.videoplayer.screens;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.host.Host;
import com.jaltator.videoplayer.models.VideoItem;
import com.jaltator.videoplayer.videoquery.VideoListLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /** Opens the player on the tapped video of the Videos list, through HomeActivity.playVideos. */
    private VideoPlayerActivity play(int tapped) {
        Host.install();
        // The two dates keep the order fixed: the asserts expect the newer landscape.mp4 at index
        // 0 and portrait.mp4 at 1.
        Host.putVideo("/videos/landscape.mp4", "Movies").setLastModified(2_000_000L);
        Host.putVideo("/videos/portrait.mp4", "Movies").setLastModified(1_000_000L);
        HomeActivity home = HomeActivityTest.start();
        ArrayList<VideoItem> videos = new ArrayList<>();
        VideoListLoader.loadAllVideos(home, videos);
        home.playVideos(videos, videos.get(tapped));
        // Under Robolectric, playVideos only records the start of the activity. The test therefore
        // takes the intent it sent and builds the player activity from it.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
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
        // The orientation follows from each file's width and height, which Host.describe gives the
        // shadow retriever. The expected title is the file name without its extension.
        assertPlaying(play(0), 0, "landscape", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        assertPlaying(play(1), 1, "portrait", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Test
    public void playlistPickPlaysTheChosenVideoAndHidesTheList() {
        VideoPlayerActivity activity = play(0);
        activity.findViewById(R.id.player_playlist).performClick();
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        // Measuring and laying out the list at 320 by 640 makes it create its rows. Without this,
        // getChildAt(1) has no row to click.
        activity.listView.measure(0, 0);
        activity.listView.layout(0, 0, 320, 640);
        activity.listView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertPlaying(activity, 1, "portrait", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        assertEquals(View.GONE, activity.listView.getVisibility());
    }

    @Test
    public void resizeButtonCyclesFromFillToZoomAndBack() {
        // resizeMode is static, so it is set first to make every run start from the same mode.
        // After the sixth click the cycle is back at FILL with the mode_02 icon.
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
