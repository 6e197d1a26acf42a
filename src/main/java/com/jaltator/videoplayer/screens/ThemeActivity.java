/*
 * Theme picker screen where each of six swatch images selects an action bar and status bar color
 * pair. A click highlights the chosen swatch in gray, clears the other five, saves the pair
 * through Preferences and repaints the toolbar and status bar at once. On create and on every
 * resume, the stored pair is read back from shared preferences under statusBar_color and
 * actionBar_color and applied. When nothing is stored, the yellow swatch's pair is used.
 */
package com.jaltator.videoplayer.screens;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.utils.Preferences;

public class ThemeActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView blueDefaultView;
    private ImageView redView;
    private ImageView pinkView;
    private ImageView blueView;
    private ImageView greenView;
    private ImageView yellowView;
    /**
     * Assigned in onCreate, which runs before onClick and onResume can use it.
     */
    Preferences settings;

    /**
     * Hold the last picked pair. onClick assigns both before saving, so they are never saved as
     * null.
     */
    private String actionBarColor=null;
    private String statusBarColor=null;

    /**
     * Takes the status bar color first and the action bar color second. Each must be a string
     * Color.parseColor accepts, such as #RRGGBB, or it throws IllegalArgumentException.
     */
    public void applyColors(String statusBarColor, String actionBarColor) {
        // Apply Selected Color
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Setting the status bar color requires Lollipop (API 21); older devices keep their
            // default status bar.
            getWindow().setStatusBarColor(Color.parseColor(statusBarColor));
        }

        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(actionBarColor));
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Every call reinstalls the toolbar as the support action bar before painting it. onCreate
        // depends on this, since it calls getSupportActionBar afterwards.
        setSupportActionBar(toolbar);
        toolbar.setBackgroundDrawable(colorDrawable);

    }

    @Override
    public void onClick(View view) {
        // Each case paints its own swatch #BDC0BA and the other five transparent, so after any
        // click exactly one swatch looks selected.
        switch (view.getId()) {
            case R.id.blue_default:
                blueDefaultView.setBackgroundColor(Color.parseColor("#BDC0BA"));
                redView.setBackgroundColor(Color.TRANSPARENT);
                pinkView.setBackgroundColor(Color.TRANSPARENT);
                blueView.setBackgroundColor(Color.TRANSPARENT);
                greenView.setBackgroundColor(Color.TRANSPARENT);
                yellowView.setBackgroundColor(Color.TRANSPARENT);
                // Each swatch pairs an action bar color with a deeper status bar shade, for
                // example #3F51B5 over #303F9F here.
                actionBarColor= "#3F51B5";
                statusBarColor="#303F9F";
                break;

            case R.id.red:
                redView.setBackgroundColor(Color.parseColor("#BDC0BA"));
                blueDefaultView.setBackgroundColor(Color.TRANSPARENT);
                pinkView.setBackgroundColor(Color.TRANSPARENT);
                blueView.setBackgroundColor(Color.TRANSPARENT);
                greenView.setBackgroundColor(Color.TRANSPARENT);
                yellowView.setBackgroundColor(Color.TRANSPARENT);
                actionBarColor= "#d50000";
                statusBarColor="#9b0000";
                break;

            case R.id.pink:
                pinkView.setBackgroundColor(Color.parseColor("#BDC0BA"));
                blueDefaultView.setBackgroundColor(Color.TRANSPARENT);
                redView.setBackgroundColor(Color.TRANSPARENT);
                blueView.setBackgroundColor(Color.TRANSPARENT);
                greenView.setBackgroundColor(Color.TRANSPARENT);
                yellowView.setBackgroundColor(Color.TRANSPARENT);
                actionBarColor= "#C2185B";
                statusBarColor="#880E4F";
                break;

            case R.id.blue:
                blueView.setBackgroundColor(Color.parseColor("#BDC0BA"));
                blueDefaultView.setBackgroundColor(Color.TRANSPARENT);
                redView.setBackgroundColor(Color.TRANSPARENT);
                pinkView.setBackgroundColor(Color.TRANSPARENT);
                greenView.setBackgroundColor(Color.TRANSPARENT);
                yellowView.setBackgroundColor(Color.TRANSPARENT);
                actionBarColor= "#303F9F";
                statusBarColor="#1A237E";
                break;

            case R.id.green:
                greenView.setBackgroundColor(Color.parseColor("#BDC0BA"));
                blueDefaultView.setBackgroundColor(Color.TRANSPARENT);
                redView.setBackgroundColor(Color.TRANSPARENT);
                blueView.setBackgroundColor(Color.TRANSPARENT);
                pinkView.setBackgroundColor(Color.TRANSPARENT);
                yellowView.setBackgroundColor(Color.TRANSPARENT);
                actionBarColor= "#00796B";
                statusBarColor="#004D40";
                break;

            case R.id.yellow:
                yellowView.setBackgroundColor(Color.parseColor("#BDC0BA"));
                blueDefaultView.setBackgroundColor(Color.TRANSPARENT);
                redView.setBackgroundColor(Color.TRANSPARENT);
                blueView.setBackgroundColor(Color.TRANSPARENT);
                greenView.setBackgroundColor(Color.TRANSPARENT);
                pinkView.setBackgroundColor(Color.TRANSPARENT);
                actionBarColor= "#FFA000";
                statusBarColor="#FF8F00";
                break;

            default:
                // Clicks from any other view end here, so nothing is saved or repainted.
                return;

        }
        // Argument order here is action then status, the reverse of applyColors below.
        settings.saveColors(actionBarColor,statusBarColor);

        // Apply Selected Color
        applyColors(statusBarColor,actionBarColor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the six swatch views and a view with id toolbar; a missing one
        // would give null and fail on the calls that follow.
        setContentView(R.layout.activity_theme);

        blueDefaultView = findViewById(R.id.blue_default);
        redView = findViewById(R.id.red);
        pinkView = findViewById(R.id.pink);
        blueView = findViewById(R.id.blue);
        greenView = findViewById(R.id.green);
        yellowView = findViewById(R.id.yellow);

        blueDefaultView.setOnClickListener(this);
        redView.setOnClickListener(this);
        pinkView.setOnClickListener(this);
        blueView.setOnClickListener(this);
        greenView.setOnClickListener(this);
        yellowView.setOnClickListener(this);

        settings = Preferences.getInstance();
        // These locals shadow the fields of the same name, so the fields stay null until a swatch
        // is clicked. onCreate highlights no swatch itself.
        final String statusBarColor=settings.sharedPrefs.getString("statusBar_color","#FF8F00");
        final String actionBarColor=settings.sharedPrefs.getString("actionBar_color","#FFA000");

        // Apply Selected Color
        applyColors(statusBarColor, actionBarColor);


        // Must stay after applyColors, which installs the toolbar as the support action bar this
        // call reads.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Apply Selected Color
        final String statusBarColor=settings.sharedPrefs.getString("statusBar_color","#FF8F00");
        final String actionBarColor=settings.sharedPrefs.getString("actionBar_color","#FFA000");

        // onResume also runs right after onCreate, so the first display paints the pair twice.
        // Later resumes pick up a pair that was saved while this screen was away.
        applyColors(statusBarColor, actionBarColor);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like back; returning true reports that navigation was
        // handled.
        onBackPressed();
        return true;
    }

}
