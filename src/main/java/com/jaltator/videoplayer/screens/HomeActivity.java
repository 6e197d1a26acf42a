/*
 * Hosts the main video browser: a tabbed ViewPager with a navigation drawer, plus folder and
 * search fragments stacked over android.R.id.content and switched by show/hide transactions.
 * onCreate binds the shared Preferences and adds those fragments, then builds the views at once or
 * asks for storage permission, with initViews deferred until access is granted directly or after a
 * detour through the app settings screen. Fragments report taps through the listener interfaces
 * implemented here, leading to a per-video popup, playback or deletion. Player, theme and save
 * results return through onActivityResult as a delayed list refresh or a colour reapply.
 */
package com.jaltator.videoplayer.screens;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeBannerAd;
import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.adapter.MainPagerAdapter;
import com.jaltator.videoplayer.ads.AdManager;
import com.jaltator.videoplayer.listeners.ActionListener;
import com.jaltator.videoplayer.listeners.ItemClickListener;
import com.jaltator.videoplayer.listeners.RefreshListener;
import com.jaltator.videoplayer.listeners.SelectableItem;
import com.jaltator.videoplayer.listeners.SelectionListener;
import com.jaltator.videoplayer.models.MediaItem;
import com.jaltator.videoplayer.models.VideoItem;
import com.jaltator.videoplayer.fragments.FolderFragment;
import com.jaltator.videoplayer.fragments.SearchFragment;
import com.jaltator.videoplayer.fragments.VideoFragment;
import com.jaltator.videoplayer.fragments.VideoListFragment;
import com.jaltator.videoplayer.utils.AesDecrypter;
import com.jaltator.videoplayer.utils.Preferences;
import com.jaltator.videoplayer.utils.ResourceProvider;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, ItemClickListener, SelectableItem, SelectionListener {
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView navigationView;
    private AppBarLayout appBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MainPagerAdapter pagerAdapter;
    VideoItem selectedVideo;
    /**
     * Holds the VideoFragment that lists one folder's videos; onItemClick hands it the chosen
     * folder as its arguments.
     */
    VideoFragment folderFragment;
    Preferences settings;
    SearchFragment searchFragment;
    private VideoListFragment mainFragment;
    private FolderFragment folderTabFragment;
    private RelativeLayout headerLayout;
    /**
     * Decides where back navigation returns from search: 1 means the tab pages, 2 means the folder
     * fragment; showHomeFragment and showFolderFragment set it.
     */
    int currentPage = 1;

    private AdView adView;
    private RelativeLayout adContainer;
    List<VideoItem> selectedVideos;
    Dialog progressDialog;
    RefreshListener pageRefreshListener;
    ActionListener folderRefreshListener;
    private NativeBannerAd nativeBannerAd = null;
    /**
     * Static reference set in onCreate and deleteVideo and cleared in onDestroy.
     */
    private static HomeActivity instance;

    private String readSetting(String encrypted) {
        return AesDecrypter.decrypt(encrypted, "");
    }

    /**
     * Asking the media scanner about the path updates the media store for that file, so a deleted
     * file drops out of it; ScanCompletedListener receives this activity.
     */
    private void scanMediaFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanCompletedListener(this));
    }

    /**
     * The refresh and toast happen only when the file existed and was deleted, while the scan runs
     * either way so the media store follows the file system. The refresh runs RefreshListsTask one
     * second later through a Handler.
     */
    void deleteVideo(Context context, VideoItem video) {
        instance = (HomeActivity) context;
        File file = new File(video.getPath());
        if (file.exists() && file.delete()) {
            new Handler().postDelayed(new RefreshListsTask(this), 1000);
            Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show();
        }
        scanMediaFile(context, file.getAbsolutePath());
    }

    void showMoreOptions(View anchor, List<VideoItem> videos, VideoItem video) {
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.inflate(R.menu.popup_more_option);
        popup.setOnMenuItemClickListener(new HomeMenuClickListener(this, videos, video));
        popup.show();
    }

    /**
     * The list goes out twice: as parallel name and path string lists, where index i in one
     * matches index i in the other, and as a serialized list in a nested bundle. The cast throws
     * ClassCastException if the list type is not Serializable, and the result returns with request
     * code 20.
     */
    void playVideos(List<VideoItem> videos, VideoItem video) {
        ArrayList<String> videoNameArray = new ArrayList<>();
        ArrayList<String> videoPathArray = new ArrayList<>();
        for (int i = 0; i < videos.size(); i++) {
            videoNameArray.add(videos.get(i).getTitle());
            videoPathArray.add(videos.get(i).getPath());
        }
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("videoName", video.getTitle());
        intent.putExtra("videoPath", video.getPath());
        intent.putExtra("defaultFlag", true);
        intent.putStringArrayListExtra("videoNameArray", videoNameArray);
        intent.putStringArrayListExtra("videoPathArray", videoPathArray);
        bundle.putSerializable("listvideo", (Serializable) videos);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, 20);
    }

    /**
     * applyColors calls this on every colour change, so the toggle and the click listeners are
     * rebuilt each time the theme changes.
     */
    private void setupDrawer() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new HomeClickListener(this));
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerToggle.setToolbarNavigationClickListener(new BackClickListener(this));
        drawerLayout.setDrawerListener(drawerToggle);
        // Aligns the toolbar's drawer icon with the drawer's current open or closed state.
        drawerToggle.syncState();
        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemTextColor(ColorStateList.valueOf(getResources().getColor(R.color.colorBlack)));
    }

    /**
     * Runs only once storage access is available, reached from requestStoragePermission,
     * onRequestPermissionsResult or the settings round trip. applyColors reads toolbar, tabLayout
     * and headerLayout, so it has to come after they are looked up.
     */
    private void initViews() {
        ResourceProvider.init(this);
        adContainer = findViewById(R.id.rll_activity_main__rootAds);
        toolbar = findViewById(R.id.toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        progressDialog = new Dialog(HomeActivity.this, android.R.style.Theme_Black);
        View dialogView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_progressbar, null);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog.setContentView(dialogView);

        folderTabFragment = new FolderFragment();
        folderTabFragment.setFolderListener(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        appBar = findViewById(R.id.appBarLayout);
        tabLayout = findViewById(R.id.tabLayout);

        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        // The drawer header at index 0 holds the layout that applyColors recolours.
        headerLayout = navigationView.getHeaderView(0).findViewById(R.id.rll_header);
        mainFragment = new VideoListFragment();
        mainFragment.setVideoListener(this);
        tabLayout.setupWithViewPager(viewPager);

        loadNativeAds();
        loadBannerAd();

        // Same keys and defaults as the theme branch in onActivityResult, so a fresh start and a
        // theme change look alike.
        String statusBarColor = settings.sharedPrefs.getString("statusBar_color","#FF8F00");
        String actionBarColor = settings.sharedPrefs.getString("actionBar_color","#FFA000");
        applyColors(statusBarColor,actionBarColor);
        com.jaltator.videoplayer.utils.AdManager.showAd(this, "run_app");
    }

    /**
     * Both fragments are added over the content view in one transaction; onCreate calls
     * showHomeFragment right after, hiding them so the tabs show first.
     */
    private void setupFragments() {
        folderFragment = new VideoFragment();
        searchFragment = new SearchFragment();
        searchFragment.setSearchListener(this);
        folderFragment.setVideoListener(HomeActivity.this);
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction().add(android.R.id.content, folderFragment).add(android.R.id.content, searchFragment).commit();
    }

    private void loadNativeAds() {
        com.jaltator.videoplayer.utils.AdManager.init(this, 122, readSetting(""), readSetting(""), readSetting(""), true,
                new HomeLoadCallback(this));
    }

    /**
     * The adView null check keeps a second call from adding another banner to the container.
     */
    private void loadBannerAd() {
        if (!AdManager.getInstance().isEnabled()) {
            if (adView == null) {
                adView = AdManager.getInstance().createBannerAd(this);
                if (adView != null) {
                    adContainer.addView(adView);
                    adView.setAdListener(new HomeAdListener(this));
                    adView.loadAd();
                }
            }
        }
    }

    /**
     * Below Android M permissions are granted at install time, so the views are built directly.
     * Otherwise both storage permissions are requested under code 1001, which
     * onRequestPermissionsResult answers.
     */
    public void requestStoragePermission() {
        if (ActivityCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED ||
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initViews();
        } else {
            String[] permissions = {
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            };
            requestPermissions(permissions, 1001);
        }
    }

    /**
     * Deletion happens only through ConfirmDialogCallback on the positive button; the negative
     * button just dismisses.
     */
    public void confirmDelete(Context context, VideoItem video) {
        new MaterialDialog.Builder(context)
                .title("Delete")
                .content("Are you sure to delete '" + video.getTitle() + "' ?")
                .positiveText("Delete")
                .negativeText("Cancel")
                .onPositive(new ConfirmDialogCallback(this, context, video))
                .onNegative(new DismissDialogCallback(this))
                .show();
    }

    @Override
    public void onItemClick(View view, MediaItem folder) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("folder", folder);
        folderFragment.setArguments(bundle);
        showFolderFragment();
    }

    @Override
    public void onItemSelected(View view, List<VideoItem> videos, VideoItem video) {
        showMoreOptions(view, videos, video);
    }

    public void setPageRefreshListener(RefreshListener listener) {
        pageRefreshListener = listener;
    }

    public void setFolderRefreshListener(ActionListener listener) {
        folderRefreshListener = listener;
    }

    /**
     * The status bar colour can only be set from Lollipop on; on older devices only the toolbar,
     * tabs and drawer header take the action bar colour. Color.parseColor throws for a string it
     * cannot parse.
     */
    public void applyColors(String statusBarColor, String actionBarColor){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
        setSupportActionBar(toolbar);
        setupDrawer();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(actionBarColor)));
        tabLayout.setBackgroundColor(Color.parseColor(actionBarColor));
        headerLayout.setBackgroundColor(Color.parseColor(actionBarColor));
    }

    @Override
    public void onItemsSelected(List<VideoItem> videos, VideoItem video) {
        this.selectedVideo = video;
        selectedVideos = videos;
        com.jaltator.videoplayer.utils.AdManager.showAd(this, "FRAGMENT_PLAYVIDEO");
    }

    /**
     * Setting currentPage to 2 makes backing out of search reopen the folder rather than the tabs.
     */
    public void showFolderFragment() {
        getSupportFragmentManager().beginTransaction().show(folderFragment).hide(searchFragment).commit();
        currentPage = 2;
    }

    /**
     * currentPage is left unchanged, so onBackPressed knows which layer search was opened from.
     */
    public void showSearchFragment() {
        getSupportFragmentManager().beginTransaction().hide(folderFragment).show(searchFragment).commit();
    }

    public void showHomeFragment() {
        getSupportFragmentManager().beginTransaction().hide(folderFragment).hide(searchFragment).commit();
        currentPage = 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int permission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");

        switch (requestCode) {
            case 20:
                if (resultCode == RESULT_OK) {
                    new Handler().postDelayed(new RefreshListsTask(this), 1000);
                }
                break;

            case 22:
                // Back from the app settings screen
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        finish();
                    } else {
                        initViews();
                    }
                }
                break;

            case 1003:
                String statusBarColor = settings.sharedPrefs.getString("statusBar_color","#FF8F00");
                String actionBarColor = settings.sharedPrefs.getString("actionBar_color","#FFA000");
                applyColors(statusBarColor,actionBarColor);
                break;
        }
        // Code 1002 is handled outside the switch: a successful result carrying a Uri reports
        // where the video was saved and schedules a list refresh.
        if (resultCode == RESULT_OK && requestCode == 1002 && data.getData()!=null) {
            Toast.makeText(this, "Video is saved in " + data.getData() + " !", Toast.LENGTH_LONG).show();
            new Handler().postDelayed(new RefreshListsTask(this), 1000);

        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (folderFragment.isVisible()){
                com.jaltator.videoplayer.utils.AdManager.showAd(this, "FRAGMENT_FOLDER");
                showHomeFragment();
            }else if (searchFragment.isVisible()){
                com.jaltator.videoplayer.utils.AdManager.showAd(this, "FRAGMENT_SEARCH");
                if (currentPage == 2){
                    showFolderFragment();
                } else {
                    showHomeFragment();
                }
            }else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // settings must be bound before requestStoragePermission, because initViews reads
        // sharedPrefs. The fragments must exist before showHomeFragment hides them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        AdManager.getInstance().initAds(this);

        settings = Preferences.getInstance();
        settings.sharedPrefs = getSharedPreferences(settings.prefsName, MODE_PRIVATE);
        settings.prefsEditor = settings.sharedPrefs.edit();

        setupFragments();
        showHomeFragment();
        requestStoragePermission();
        instance = this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem searchItem = menu.add(Menu.FIRST, R.id.item_menu_search, 1, "Search");
        searchItem.setIcon(R.drawable.ic_search);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_share) {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "\nThis is an pretty cool " + "VideoPlayer" + " App "
                                + "\n\n" + "https://play.google.com/store/apps/details?id="
                                + getPackageName() + "\n\n");
                startActivity(Intent.createChooser(sendIntent, "Via"));
            } catch (Exception e) {
            }
        } else if (id == R.id.nav_rate) {
            String appPackageName = getPackageName();
            // The market: scheme is tried first; when no app handles it, ActivityNotFoundException
            // falls back to the web page.
            try {
                startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException localActivityNotFoundException) {
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + appPackageName)));
            }
        } else if (id == R.id.nav_theme){
            Intent intent = new Intent(this, ThemeActivity.class);
            // The theme screen's result, code 1003, makes onActivityResult reapply the saved
            // colours.
            startActivityForResult(intent, 1003);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item_menu_search) {
            showSearchFragment();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e("HomeActivity", "onCreate: Permission");
        if (requestCode == 1001) {
            int deniedCount = 0;
            int grantedCount = 0;
            for (int i = 0; i < permissions.length; i++) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    if (ActivityCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                        grantedCount++;
                    } else {
                        deniedCount++;
                    }
                }
            }
            if (deniedCount == 0) {
                if (grantedCount == permissions.length) {
                    Log.e("HomeActivity", "xin quyền: ");
                    initViews();
                } else {
                    Log.e("HomeActivity", "không xin quyền: ");
                    finish();
                }
            } else {
                // Permanently denied: let the user grant it in the app settings
                Log.e("HomeActivity", "never_again: ");
                startActivityForResult(
                        new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                                Uri.fromParts("package", getPackageName(), null)), 22);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
