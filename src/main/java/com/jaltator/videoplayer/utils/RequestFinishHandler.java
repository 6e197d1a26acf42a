/*
 * Calls onRequestDone on the callback when the ad library's startup request finishes, ignoring the
 * response code and message.
 */
package com.jaltator.videoplayer.utils;

import com.jaltator.videoplayer.ads.RequestListener;

final class RequestFinishHandler implements RequestListener {
    final AdCallback callback;

    RequestFinishHandler(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish(int responseCode, String message) {
        if (callback != null) {
            callback.onRequestDone();
        }
    }
}
