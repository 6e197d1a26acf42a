// Stand-in for ExoPlayer 2.x (not served at the version the code calls):
// decoder statistics; carries nothing here.
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {
}
