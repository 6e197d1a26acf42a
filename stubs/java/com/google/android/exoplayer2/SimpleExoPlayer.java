// Stand-in for ExoPlayer 2.x (not served at the version the code calls): a player that decodes
// nothing. It keeps the playlist (file paths) and the current window, goes through its states
// (IDLE, BUFFERING, READY) and reports the current video's size, read with MediaMetadataRetriever.
// Like the real player, it posts its reports on the main looper.
package com.google.android.exoplayer2;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private VideoRendererEventListener videoDebugListener;
    private List<String> paths;
    private int currentWindowIndex;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /** No audio is decoded, so there is no audio event to report. */
    public void setAudioDebugListener(AudioRendererEventListener listener) {
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListener = listener;
    }

    /** Takes the playlist and loads the current window. */
    public void prepare(List<String> paths) {
        this.paths = paths;
        load();
    }

    /** Moves to a window; once prepared, loads it. Nothing is decoded, so the position is unused. */
    public void seekTo(int windowIndex, long positionMs) {
        currentWindowIndex = windowIndex;
        if (paths != null) {
            load();
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            reportState();
        }
    }

    public int getCurrentWindowIndex() {
        return currentWindowIndex;
    }

    /** Drops the reports not yet delivered. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    private void load() {
        playbackState = STATE_BUFFERING;
        reportState();
        String width;
        String height;
        // An unreadable file throws here to the caller, where the real player reports
        // onPlayerError to its listeners.
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(paths.get(currentWindowIndex));
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Stays READY, since nothing plays, so STATE_ENDED is never reported.
        playbackState = STATE_READY;
        reportState();
        // A file without a video track has no size to report.
        if (width != null && height != null && videoDebugListener != null) {
            final int w = Integer.parseInt(width);
            final int h = Integer.parseInt(height);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Rotation is always 0 and pixel ratio 1, where the real player reports the
                    // file's own values.
                    videoDebugListener.onVideoSizeChanged(w, h, 0, 1f);
                }
            });
        }
    }

    private void reportState() {
        final boolean playWhenReady = this.playWhenReady;
        final int playbackState = this.playbackState;
        for (final EventListener listener : listeners) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPlayerStateChanged(playWhenReady, playbackState);
                }
            });
        }
    }
}
