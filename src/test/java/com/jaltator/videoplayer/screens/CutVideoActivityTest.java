/*
 * Drives the cut screen on a real copied video and checks what a button leaves behind. The helper
 * copies a test video into a Movies folder and opens the screen with its path under "pathVideo".
 * It then clicks the given button, runs pending main-thread work, and requires the screen to be
 * finishing before it returns the screen's shadow.
 */
package com.jaltator.videoplayer.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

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

    /**
     * Output folder checked by the tests; listFiles returns null when it does not exist as a
     * directory.
     */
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
    public void cancelClosesWithoutWriting() throws Exception {
        ShadowActivity screen = clickOnCutScreen(R.id.btCancel);
        assertEquals(Activity.RESULT_CANCELED, screen.getResultCode());
        // A null listing means the output folder was never created, so nothing was written.
        assertNull(folder.listFiles());
    }
}
