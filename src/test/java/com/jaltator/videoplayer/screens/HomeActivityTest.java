/*
 * Runs the home screen end to end under Robolectric against two real videos placed before each
 * test: an older one in Camera and a newer one in Movies. The helpers pump the main looper and
 * real threads until background loads land, lay out lists at a fixed size so their rows exist, and
 * read the row texts. holdBackgroundWork pauses background work so a test can see a page before
 * its data arrives. Each test drives one flow and checks the resulting lists, files or intents.
 */
package com.jaltator.videoplayer.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.fragments.FolderFragment;
import com.jaltator.videoplayer.fragments.VideoListFragment;
import com.jaltator.videoplayer.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private File older, newer;

    @Before
    public void putVideos() {
        Host.install();
        older = Host.putVideo("/videos/portrait.mp4", "Camera");
        newer = Host.putVideo("/videos/landscape.mp4", "Movies");
        // Fixed modification times make the newest-first order certain, so landscape sorts before
        // portrait.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
    }

    /**
     * Mixes looper time with real sleeps. Each of 20 rounds advances the main looper 100 ms and
     * then gives real background threads 20 ms, so results they post are handled in the next
     * round. A final 11-second advance runs delayed main-thread work due within that window.
     */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    }

    static HomeActivity start() {
        // setup drives the activity through create, start and resume before settling.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        return home;
    }

    /** Background work waits until the latch opens, two seconds at most, so a page that waits for it shows. */
    static CountDownLatch holdBackgroundWork() {
        CountDownLatch open = new CountDownLatch(1);
        ShadowPausedAsyncTask.overrideExecutor(work -> new Thread(() -> {
            try {
                // Each task gets its own thread that blocks here, so the main looper stays free
                // while the work is held.
                open.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            work.run();
        }).start());
        return open;
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_video_name);
            // The ternary binds looser than +, so the concatenation happens only for folder rows:
            // "Camera" and "1 videos" give "Camera 1 videos", while video rows give their name
            // alone.
            names.add(String.valueOf(name != null ? name.getText() : ((TextView) row.findViewById(R.id.tv_folder_name)).getText()
                    + " " + ((TextView) row.findViewById(R.id.tv_folder_count)).getText()));
        }
        return names;
    }

    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // A RecyclerView creates its child rows during layout, so measuring and laying out at 1080
        // by 1920 is what makes getChildAt return rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Returns the view of the first attached fragment of the given type, and fails with that type
     * as the message when none matches.
     */
    static View page(HomeActivity home, Class<?> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type);
    }

    static RecyclerView videosTab(HomeActivity home) {
        return list(page(home, VideoListFragment.class), R.id.rcv_fragment_video);
    }

    @Test
    public void videosTabListsEveryVideoNewestFirstOnceTheMainAdFailsAndTheListLoads() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Right after setup, the progress dialog is both recorded as shown and still showing.
        assertTrue(ShadowDialog.getShownDialogs().contains(home.progressDialog));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle();
        // After settling, every dialog that was ever shown must be closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
        // Newest first, because landscape was given the later modification time.
        assertEquals(List.of("landscape", "portrait"), names(videosTab(home)));
    }

    @Test
    public void leavingBeforeTheListLoadsCrashesNothing() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        List<Runnable> loads = new ArrayList<>();
        // Background tasks are collected instead of run, so they can be run after the activity is
        // destroyed.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        controller.get().pageRefreshListener.onRefresh();
        controller.pause().stop().destroy();
        // The loads finish only after the activity is gone; the test passes if nothing throws.
        loads.forEach(Runnable::run);
        settle();
    }

    @Test
    public void folderTabCountsEachFolderAndOpensItsVideos() {
        HomeActivity home = start();
        RecyclerView folders = list(page(home, FolderFragment.class), R.id.rcv_fragment_folder);
        // Sorted because only the counts are checked, not the folder order.
        assertEquals(List.of("Camera 1 videos", "Movies 1 videos"), names(folders).stream().sorted().toList());

        CountDownLatch query = holdBackgroundWork();
        folders.getChildAt(names(folders).indexOf("Movies 1 videos")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While the query is held, the folder's video list has no adapter yet.
        assertNull(((RecyclerView) home.folderFragment.getView().findViewById(R.id.rcv_fragment_video)).getAdapter());
        query.countDown();
        settle();
        assertTrue(home.folderFragment.isVisible());
        assertEquals("Movies", ((Toolbar) home.folderFragment.getView().findViewById(R.id.toolbar)).getTitle());
        // Folder rows show the file name with its extension rather than the title.
        assertEquals(List.of("landscape.mp4"), names(list(home.folderFragment.getView(), R.id.rcv_fragment_video)));

        // Back closes the opened folder page.
        home.onBackPressed();
        settle();
        assertFalse(home.folderFragment.isVisible());
    }

    @Test
    public void searchFiltersByNameIgnoringCaseAndBackReturns() {
        HomeActivity home = start();
        CountDownLatch scan = holdBackgroundWork();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.item_menu_search));
        shadowOf(Looper.getMainLooper()).idle();
        View page = home.searchFragment.getView();
        // As with the folder page, the search page's list has no adapter until the held scan is
        // released.
        assertNull(((RecyclerView) page.findViewById(R.id.rcv_fragment_video)).getAdapter());
        scan.countDown();
        settle();
        assertTrue(home.searchFragment.isVisible());
        assertEquals(2, names(list(page, R.id.rcv_fragment_video)).size());

        EditText input = page.findViewById(R.id.edt_search);
        // Upper-case "PORT" keeps only "portrait", so matching ignores case; clearing the text
        // brings both videos back.
        input.setText("PORT");
        settle();
        assertEquals(List.of("portrait"), names(list(page, R.id.rcv_fragment_video)));
        input.setText("");
        settle();
        assertEquals(2, names(list(page, R.id.rcv_fragment_video)).size());

        home.onBackPressed();
        settle();
        assertFalse(home.searchFragment.isVisible());
    }

    @Test
    public void tappingAVideoOpensThePlayerOnItWithTheListAsPlaylist() {
        HomeActivity home = start();
        // Row 1 is the older video, portrait.
        videosTab(home).getChildAt(1).performClick();
        settle();
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The playlist names keep the list order rather than holding only the tapped video.
        assertEquals(List.of("landscape", "portrait"), intent.getStringArrayListExtra("videoNameArray"));

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        settle();
        assertEquals("portrait", player.titleText.getText().toString());

        // The player returns RESULT_OK from onCreate on. Deleting the older file before handing
        // that result back makes the refreshed list drop portrait.
        player.finish();
        assertTrue(older.delete());
        shadowOf(home).receiveResult(intent, shadowOf(player).getResultCode(), null);
        settle();
        assertEquals(List.of("landscape"), names(videosTab(home)));
    }

    @Test
    public void backFromAVideoOpenedFromAnotherAppStartsNothingFromHome() {
        HomeActivity home = start();
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
        play.onBackPressed();
        settle();
        assertTrue(play.isFinishing());
        // Nothing is started from home when the externally opened player is left.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    private static MenuItem rowMenu(HomeActivity home, int item) {
        // Row 0 is the newest video, so every menu action here works on the newer file.
        videosTab(home).getChildAt(0).findViewById(R.id.img_play_icon).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem menuItem = popup.getMenu().findItem(item);
        // The item click is invoked directly on the popup's listener instead of through the menu
        // UI.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menuItem);
        return menuItem;
    }

    @Test
    public void deleteAsksFirstAndCancelKeepsTheFile() {
        HomeActivity home = start();
        rowMenu(home, R.id.item_delete);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The negative action must leave the file in place.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        settle();
        assertTrue(newer.exists());

        rowMenu(home, R.id.item_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertFalse(newer.exists());
        // After the delete both tabs refresh: the video tab keeps portrait and the folder tab
        // loses Movies.
        assertEquals(List.of("portrait"), names(videosTab(home)));
        assertEquals(List.of("Camera 1 videos"), names(list(page(home, FolderFragment.class), R.id.rcv_fragment_folder)));
    }

    @Test
    public void shareSendsTheVideoAsAReadableContentStream() {
        HomeActivity home = start();
        rowMenu(home, R.id.item_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The app starts a chooser, and the actual send intent sits inside it under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // A content Uri with the read grant is what lets the receiving app open the file.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the Uri proves it resolves to the newer file's name and size.
        try (Cursor file = home.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(newer.getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(newer.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void cutSavesAShorterPlayableCopyThatTheListShows() throws Exception {
        HomeActivity home = start();
        rowMenu(home, R.id.item_cut_video);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // The cut screen is started for result with request code 1002, and that is the code home
        // later receives.
        assertEquals(1002, started.requestCode);
        CutVideoActivity cut = Robolectric.buildActivity(CutVideoActivity.class, started.intent).setup().get();
        cut.findViewById(R.id.btSave).performClick();
        settle();
        Intent result = shadowOf(cut).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        File copy = new File(result.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "VideoPlayer"), copy.getParentFile());
        IsoFile iso = new IsoFile(copy.getPath());
        MovieHeaderBox header = iso.getMovieBox().getMovieHeaderBox();
        // Duration divided by timescale gives seconds, so this requires a non-empty copy of at
        // most one second.
        assertTrue(header.getDuration() > 0 && header.getDuration() <= header.getTimescale());
        iso.close();
        int videoSamples = 0;
        for (Track track : MovieCreator.build(copy.getPath()).getTracks()) {
            // "vide" is the ISO media handler type for video tracks, and only their samples are
            // counted.
            videoSamples += "vide".equals(track.getHandler()) ? track.getSamples().size() : 0;
        }
        assertTrue(videoSamples > 0);
        Host.describe(copy);

        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, result);
        settle();
        // Home reports the saved Uri in a toast, and the refreshed list now holds three videos.
        assertEquals("Video is saved in " + result.getData() + " !", ShadowToast.getTextOfLatestToast());
        assertEquals(3, names(videosTab(home)).size());
    }

    @Test
    public void themeSwatchIsSavedAndAppliedBackHome() {
        HomeActivity home = start();
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_theme));
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class, started.intent).setup().get();
        theme.findViewById(R.id.red).performClick();

        // The result code is RESULT_CANCELED, yet the chosen colour is expected on the tab bar, so
        // the swatch must be saved on click and read back by home.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals(0xFFD50000, ((ColorDrawable) tabs.getBackground()).getColor());
    }

    @Test
    public void drawerSharesTheAppAndRatesInTheStoreOrOnTheWeb() {
        HomeActivity home = start();
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_share));
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        ShadowPackageManager packages = shadowOf(home.getPackageManager());
        ComponentName browser = new ComponentName("browser", "Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        // With activity checking on, only intents that some registered activity resolves can be
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_rate));
        // Only https resolves at first, so rating opens the web page; once the filter also accepts
        // market, the store link is chosen.
        assertEquals("https", shadowOf(home).getNextStartedActivity().getData().getScheme());
        web.addDataScheme("market");
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_rate));
        assertEquals("market", shadowOf(home).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void deniedPermissionLeavesAndDeniedForGoodGoesToSettings() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        HomeActivity denied = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With the rationale allowed, a denial makes home finish.
        for (String permission : storage) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // Results of -1 are PackageManager.PERMISSION_DENIED for both permissions.
        denied.onRequestPermissionsResult(1001, storage, new int[]{-1, -1});
        assertTrue(denied.isFinishing());

        // Without a rationale, the denial counts as permanent and home opens its app settings page
        // for result 22.
        for (String permission : storage) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.onRequestPermissionsResult(1001, storage, new int[]{-1, -1});
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(22, settings.requestCode);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Once permissions are granted, coming back from settings keeps home open and loads both
        // videos.
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        settle();
        assertFalse(home.isFinishing());
        assertEquals(2, names(videosTab(home)).size());
    }
}
