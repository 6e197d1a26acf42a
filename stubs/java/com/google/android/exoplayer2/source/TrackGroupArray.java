// Stand-in for ExoPlayer 2.x (not served at the version the code calls):
// the tracks of a media source; carries nothing here.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
