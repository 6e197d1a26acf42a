/*
 * Has the media scanner index one file for the cut-video screen. The constructor connects at once,
 * the connected callback scans the URI's path, and completion disconnects.
 */
package com.jaltator.videoplayer.screens;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    final CutVideoActivity activity;
    final Uri uri;
    private MediaScannerConnection scanner;

    MediaScanClient(CutVideoActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;

        this.scanner = new MediaScannerConnection(activity.getApplicationContext(), this);
        this.scanner.connect();
    }

    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        scanner.scanFile(uri.getPath(), null);
    }

    public void onScanCompleted(String path, Uri uri) {
        scanner.disconnect();
    }
}
