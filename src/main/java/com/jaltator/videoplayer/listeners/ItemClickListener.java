/*
 * Callback that reports a click on a view together with a MediaItem.
 */
package com.jaltator.videoplayer.listeners;

import android.view.View;

import com.jaltator.videoplayer.models.MediaItem;

public interface ItemClickListener {
    void onItemClick(View v, MediaItem item);
}
