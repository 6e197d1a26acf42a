// Stand-in for ExoPlayer 2.x (not served at the version the code calls):
// the playlist's timeline; carries nothing here.
package com.google.android.exoplayer2;

public final class Timeline {
}
