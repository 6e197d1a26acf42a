package com.jaltator.videoplayer.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CutVideoActivityTest {

    private final File folder = new File(Environment.getExternalStorageDirectory(), "VideoPlayer");

    private ShadowActivity clickOnCutScreen(int button) throws Exception {
        File video = Host.putVideo("/videos/landscape.mp4", "Movies");
        Intent intent = new Intent().putExtra("pathVideo", video.getPath());
        Activity activity = Robolectric.buildActivity(CutVideoActivity.class, intent).setup().get();
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return shadowOf(activity);
    }

    @Test
    public void saveWritesAShorterPlayableCopyAndReturnsIt() throws Exception {
        ShadowActivity screen = clickOnCutScreen(R.id.btSave);
        assertEquals(Activity.RESULT_OK, screen.getResultCode());
        File cut = new File(screen.getResultIntent().getData().getPath());
        assertEquals(folder, cut.getParentFile());

        IsoFile iso = new IsoFile(cut.getPath());
        MovieHeaderBox header = iso.getMovieBox().getMovieHeaderBox();
        double seconds = header.getDuration() / (double) header.getTimescale();
        iso.close();
        assertTrue("duration " + seconds, seconds > 0 && seconds <= 1);
        int videoSamples = 0;
        for (Track track : MovieCreator.build(cut.getPath()).getTracks()) {
            if ("vide".equals(track.getHandler())) {
                videoSamples += track.getSamples().size();
            }
        }
        assertTrue(videoSamples > 0);
    }

    @Test
    public void cancelClosesWithoutWriting() throws Exception {
        ShadowActivity screen = clickOnCutScreen(R.id.btCancel);
        assertEquals(Activity.RESULT_CANCELED, screen.getResultCode());
        assertNull(folder.listFiles());
    }
}
