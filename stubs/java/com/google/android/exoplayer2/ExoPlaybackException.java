// Stand-in for ExoPlayer 2.x (not served at the version the code calls): a playback error.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
}
