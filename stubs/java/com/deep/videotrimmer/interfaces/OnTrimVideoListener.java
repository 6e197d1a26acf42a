// Stand-in for the video trimmer library's listener (not served): the three calls the cut screen
// receives from DeepVideoTrimmer.
package com.deep.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {

    /** A cut has started. */
    void onTrimStarted();

    /** The cut is written; uri is the new file's. */
    void getResult(Uri uri);

    /** The user cancelled. */
    void cancelAction();
}
