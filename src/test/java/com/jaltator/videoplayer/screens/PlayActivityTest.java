/*
 * Checks that a VIEW intent for an MP4 opens PlayActivity, loads that URI into its JzvdStd player,
 * reaches the playing state and finishes on back. The shadow media player is told the clip's
 * length and a rendering-start event. The test then fires the surface callback and drains both
 * loopers by hand.
 */
package com.jaltator.videoplayer.screens;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.host.Host;
import com.jaltator.videoplayer.utils.AdManagerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /**
     * Runs both before and after each test, so static ad state neither reaches this test from an
     * earlier one nor is left behind for a later one.
     */
    @Before
    @After
    public void coldStart() {
        AdManagerTest.resetAds(); // a new process has no ad state
    }

    @Test
    public void viewIntentPlaysTheVideoAndBackLeaves() {
        String uri = Uri.fromFile(Host.putVideo("/videos/landscape.mp4", "Download")).toString();
        // A 3000 ms clip with no preparation delay. Its rendering-start info comes 1 ms into
        // playback, which the 10 ms idle of the main looper below passes.
        MediaInfo media = new MediaInfo(3000, 0);
        media.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), media);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(uri), "video/mp4");
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        PlayActivity activity = controller.get();
        assertEquals(PlayActivity.class.getName(), activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        JzvdStd player = activity.findViewById(R.id.videoplayer);
        assertEquals(uri, player.jzDataSource.getCurrentUrl());
        // the renderer gives the TextureView its surface
        JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 64, 48);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The media player works on JZMediaManager's own handler thread, so that looper is drained
        // apart from the main one. Each looper is drained twice because each side posts work to
        // the other.
        ShadowLooper engine = shadowOf(JZMediaManager.instance().mMediaHandlerThread.getLooper());
        engine.idle(); // prepared, started
        main.idleFor(Duration.ofMillis(10)); // the first frame is out
        engine.idle();
        main.idle();
        assertEquals(Jzvd.CURRENT_STATE_PLAYING, player.currentState);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
