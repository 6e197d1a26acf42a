/*
 * Single callback that reports a finished request's response code and message.
 */
package com.jaltator.videoplayer.ads;

public interface RequestListener {
    void onFinish(int responseCode, String message);
}
