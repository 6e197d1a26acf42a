/*
 * Receives ExoPlayer state events and audio and video renderer events for the player screen; only
 * two callbacks act, and the rest are empty. A change of playback state refreshes the title from
 * the static videoNames list at the player's current window index, then logs the new state. A
 * change of video size picks portrait or landscape from the frame's shape and stores the width and
 * height on the activity.
 */
package com.jaltator.videoplayer.screens;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

class PlayerEventListener implements ExoPlayer.EventListener, AudioRendererEventListener, VideoRendererEventListener {
    final VideoPlayerActivity activity;

    PlayerEventListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * The audio callbacks from here down to onDroppedFrames are required by
     * AudioRendererEventListener and VideoRendererEventListener but do nothing.
     */
    @Override
    public void onAudioEnabled(DecoderCounters counters) {
    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {
    }

    @Override
    public void onAudioInputFormatChanged(Format format) {

    }

    @Override
    public void onAudioSessionId(int sessionId) {
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void onAudioSinkUnderrun(int bufferSize,
                                    long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        // Runs on every state change, so the title follows the item now playing; videoNames is
        // indexed by the player's window index, so its order must match the playlist order.
        activity.titleText.setText(VideoPlayerActivity.videoNames.get(activity.player.getCurrentWindowIndex()));

        String stateString;
        // The padded labels line log messages up in columns, and a state outside the four known
        // ones is logged as unknown rather than failing.
        switch (playbackState) {
            case ExoPlayer.STATE_IDLE:
                stateString = "ExoPlayer.STATE_IDLE      -";
                break;
            case ExoPlayer.STATE_BUFFERING:
                stateString = "ExoPlayer.STATE_BUFFERING -";
                break;
            case ExoPlayer.STATE_READY:
                stateString = "ExoPlayer.STATE_READY     -";
                break;
            case ExoPlayer.STATE_ENDED:
                stateString = "ExoPlayer.STATE_ENDED     -";
                break;
            default:
                stateString = "UNKNOWN_STATE             -";
                break;
        }
        // Logs at debug level under the PlayerActivity tag, e.g. "changed state to
        // ExoPlayer.STATE_READY     - playWhenReady: true".
        Log.d("PlayerActivity", "changed state to " + stateString
                + " playWhenReady: " + playWhenReady);
    }

    /**
     * The player-event callbacks below, up to onShuffleModeEnabledChanged, are empty, as are the
     * other video renderer callbacks except onVideoSizeChanged.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {


    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }


    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
    }


    @Override
    public void onVideoInputFormatChanged(Format format) {
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }


    @Override
    public void onVideoDisabled(DecoderCounters counters) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Skipped once the activity is finishing, so a size report that arrives during teardown
        // cannot request a new orientation.
        if (!activity.isFinishing()) {
            activity.orientationInfo = new ActivityInfo();
            // A square or taller frame gives portrait and only a strictly wider one gives
            // landscape: 1080x1920 and 720x720 are portrait, 1920x1080 is landscape;
            // unappliedRotationDegrees is not consulted here.
            activity.setRequestedOrientation(width <= height ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            activity.videoWidth = width;
            activity.videoHeight = height;
        }


    }


    @Override
    public void onRenderedFirstFrame(Surface surface) {
    }
}
