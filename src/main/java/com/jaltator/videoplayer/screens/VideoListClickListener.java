/*
 * Plays a video picked from the in-player list and then hides that list. Only the whole-item
 * selection callback acts, starting playback from the item's path and title; the per-view
 * selection callback does nothing.
 */
package com.jaltator.videoplayer.screens;

import android.view.View;

import com.jaltator.videoplayer.listeners.SelectionListener;
import com.jaltator.videoplayer.models.VideoItem;

import java.util.List;

class VideoListClickListener implements SelectionListener {
    final VideoPlayerActivity activity;

    VideoListClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemsSelected(List<VideoItem> list, VideoItem videoItem) {
        activity.startPlayback(videoItem.getPath(), videoItem.getTitle());
        activity.listView.setVisibility(View.GONE);
    }

    @Override
    public void onItemSelected(View itemView, List<VideoItem> list, VideoItem videoItem) {
    }
}
