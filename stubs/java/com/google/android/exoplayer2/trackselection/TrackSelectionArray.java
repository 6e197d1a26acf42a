// Stand-in for ExoPlayer 2.x (not served at the version the code calls):
// the selected tracks; carries nothing here.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
