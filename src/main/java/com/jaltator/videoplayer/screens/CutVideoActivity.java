/*
 * Trims the video whose path arrives in the "pathVideo" extra with a DeepVideoTrimmer view,
 * writing output under a VideoPlayer folder on external storage. onCreate registers this activity
 * as the trimmer's listener, so the trimmer then drives the flow: onTrimStarted shows a
 * full-screen progress dialog, getResult dismisses it, starts a media scan and returns the saved
 * Uri as RESULT_OK, and cancelAction destroys the trimmer and closes the screen.
 */
package com.jaltator.videoplayer.screens;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.deep.videotrimmer.DeepVideoTrimmer;
import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.utils.Preferences;
import com.jaltator.videoplayer.utils.ResourceProvider;

public class CutVideoActivity extends AppCompatActivity implements com.deep.videotrimmer.interfaces.OnTrimVideoListener {

    private DeepVideoTrimmer videoTrimmer;
    private Dialog progressDialog;
    Preferences settings;
    private Button cancelButton, saveButton;

    /**
     * The MediaScanClient is constructed only for its side effect; the instance is not kept.
     */
    private void scanSavedVideo(Uri uri) {
        new MediaScanClient(this, uri);
    }

    @Override
    public void onTrimStarted() {
        // Showing is skipped while the activity is finishing, since that window is going away; the
        // null check covers a start after getResult has already cleared the dialog.
        if (!isFinishing() && progressDialog != null) {
            progressDialog.setOwnerActivity(this);
            progressDialog.show();
        }
    }

    @Override
    public void getResult(Uri uri) {
        // Clearing the reference after dismissal makes onDestroy and onPause skip the dialog from
        // then on.
        if (progressDialog != null && !isFinishing() && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // The scan and the result run even when no dialog was showing; the caller receives the
        // trimmed file as the result Intent's data.
        scanSavedVideo(uri);
        Intent intent = new Intent();
        intent.setData(uri);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void cancelAction() {
        if (videoTrimmer != null) {
            videoTrimmer.destroy();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_video);
        ResourceProvider.init(this);
        videoTrimmer = findViewById(R.id.timeLine);

        settings = Preferences.getInstance();
        // Preferences is a shared singleton, so its sharedPrefs must be bound here before the
        // colour is read below.
        settings.sharedPrefs = getSharedPreferences(settings.prefsName, MODE_PRIVATE);
        settings.prefsEditor = settings.sharedPrefs.edit();

        // Falls back to the default colour when none has been saved; a stored value that
        // Color.parseColor cannot parse makes it throw.
        String color = settings.sharedPrefs.getString("actionBar_color","#FFA000");

        cancelButton = findViewById(R.id.btCancel);
        saveButton = findViewById(R.id.btSave);

        cancelButton.setBackgroundColor(Color.parseColor(color));
        saveButton.setBackgroundColor(Color.parseColor(color));

        String path = getIntent().getStringExtra("pathVideo");

        if (videoTrimmer != null) {
            videoTrimmer.setOnTrimVideoListener(this);
            videoTrimmer.setMaxDuration(1000);
            // Trimmed files go to a VideoPlayer directory directly under the external storage
            // root.
            videoTrimmer.setDestinationPath(Environment.getExternalStorageDirectory()
                    + "/VideoPlayer/");
            videoTrimmer.setVideoURI(Uri.parse(path));
        }
        // The dialog is only prepared here; it is shown later, by onTrimStarted.
        progressDialog = new Dialog(this, android.R.style.Theme_Black);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_progressbar, null);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog.setContentView(dialogView);
    }

    @Override
    protected void onDestroy() {
        if (videoTrimmer != null) {
            videoTrimmer.destroy();
        }

        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike getResult, this keeps the reference, so a later onTrimStarted can show the same
        // dialog again.
        if (progressDialog != null && !isFinishing()) {
            progressDialog.dismiss();
        }
    }
}
