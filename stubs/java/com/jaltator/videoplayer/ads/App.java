// Stand-in for the app's ad and push server client (not served): no server is reached, so init
// reports the end of its request as a failure, posted to the main thread as the answer would be.
package com.jaltator.videoplayer.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class App {

    public static void init(int debugMode, Context context, String onesignalAppid, String applicationToken,
                            String applicationId, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(-1, "No server reached");
            }
        });
    }
}
