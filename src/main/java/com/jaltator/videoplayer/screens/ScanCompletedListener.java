/*
 * Scan-completion listener tied to the home activity; its completion callback takes no action when
 * a scan finishes.
 */
package com.jaltator.videoplayer.screens;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    final HomeActivity homeActivity;

    ScanCompletedListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    public void onScanCompleted(String path, Uri uri) {
        // nothing to do
    }
}
