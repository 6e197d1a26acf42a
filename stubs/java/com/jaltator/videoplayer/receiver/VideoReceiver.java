// Stand-in for the app's push receiver (not served): there is no push server, so both calls do
// nothing.
package com.jaltator.videoplayer.receiver;

import android.content.Context;

public class VideoReceiver {

    public static void start(Context context) {
    }

    public static void setEnabled(Context context, boolean enabled) {
    }
}
