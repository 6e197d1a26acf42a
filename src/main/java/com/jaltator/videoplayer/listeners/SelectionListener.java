/*
 * Callback for video selection: onItemSelected passes the clicked view, the full list and the
 * chosen item, and onItemsSelected passes the list and the current item without a view.
 */
package com.jaltator.videoplayer.listeners;

import android.view.View;

import com.jaltator.videoplayer.models.VideoItem;

import java.util.List;

/**
 * Listener interface for video item selection
 */
public interface SelectionListener {

    void onItemSelected(View v, List<VideoItem> videos, VideoItem selectedVideo);

    void onItemsSelected(List<VideoItem> videos, VideoItem currentVideo);
}
