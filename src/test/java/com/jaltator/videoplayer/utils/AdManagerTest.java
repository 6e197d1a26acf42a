/*
 * Tests the per-key marks AdManager keeps (requested, pending, loaded, failed, shown) through the
 * calls its AdCallback receives, each recorded as a string in events and compared as a list. Every
 * test starts from resetAds and an init on a bare activity whose own calls are drained and
 * cleared, so only the calls of the step under test are seen.
 */
package com.jaltator.videoplayer.utils;

import android.app.Activity;
import android.os.Looper;

import com.jaltator.videoplayer.ads.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private static final String KEY = "FRAGMENT_PLAYVIDEO";
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void initAds() {
        resetAds();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.init(activity, 0, "", "", "", true, new AdCallback() {
            public void onMainAdReady() { events.add("ready"); }
            public void onAdPrepare(Activity a) { events.add("prepare"); }
            public void onAdResult(Activity a, String key, boolean ok) { events.add(key + " " + ok); }
            public void onRequestDone() { events.add("done"); }
            public void onAdClosed(Activity a) { events.add("closed"); }
        });
        idle();
        events.clear();
    }

    @After
    public void tearDown() {
        resetAds();
    }

    /** Clears the static ad state a test leaves, as a new process has none (PlayActivityTest too). */
    public static void resetAds() {
        // Only these four keys are reset. The static listener and activity are cleared too, so no
        // callback or activity of one test is held for the next.
        for (String key : new String[]{"run_app", "FRAGMENT_PLAYVIDEO", "FRAGMENT_SEARCH", "FRAGMENT_FOLDER"}) {
            AdManager.resetAd(key);
        }
        AdConfig.setAdListener(null);
        AdManager.listener = null;
        AdManager.activity = null;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void expect(String... expected) {
        assertEquals(Arrays.asList(expected), events);
    }

    @Test
    public void failedAdAnswersFalseAtOnce() {
        // Here the ad listener is left as init set it. Once the looper runs, the preload ends
        // failed, so showAd answers at once with closed and then false.
        AdManager.preload(activity, KEY);
        idle();
        events.clear();
        AdManager.showAd(activity, KEY);
        expect("closed", KEY + " false");
    }

    @Test
    public void pendingAdShowsProgressThenAnswersFalseAfterItsTimeout() {
        AdConfig.setAdListener(null); // the network never answers
        AdManager.preload(activity, KEY);
        AdManager.showAd(activity, KEY);
        expect("prepare");
        // The timeout is 7000 ms: at 6999 ms only the progress has been reported, and the last
        // millisecond brings closed and the false result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6999));
        expect("prepare");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        expect("prepare", "closed", KEY + " false");
    }

    @Test
    public void loadedAdIsShownOnce() {
        AdManager.markLoaded(KEY);
        AdManager.showAd(activity, KEY);
        // The first show of a loaded ad reports nothing, and it uses up the loaded mark, so the
        // second show answers false like a failed ad.
        expect();
        AdManager.showAd(activity, KEY);
        expect("closed", KEY + " false");
    }

    @Test
    public void resetAdClearsEveryMark() {
        AdConfig.setAdListener(null);
        AdManager.preload(activity, KEY);
        AdManager.markLoaded(KEY);
        AdManager.markFailed(KEY);
        AdManager.showAd(activity, KEY);
        AdManager.resetAd(KEY);
        assertFalse(AdManager.isLoaded(KEY) || AdManager.isPending(KEY)
                || AdManager.isRequested(KEY) || AdManager.isShown(KEY));
        // no failed mark is left either: a new pending ad shows the progress instead of failing
        AdManager.preload(activity, KEY);
        AdManager.showAd(activity, KEY);
        expect("prepare");
    }
}
