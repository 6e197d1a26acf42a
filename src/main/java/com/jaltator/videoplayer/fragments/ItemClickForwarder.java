/*
 * Relays the adapter's selection events to the fragment's videoListener and drops them while it is
 * null. The field is read at call time, so a listener set after the adapter was built still
 * receives them.
 */
package com.jaltator.videoplayer.fragments;

import android.view.View;

import com.jaltator.videoplayer.listeners.SelectionListener;
import com.jaltator.videoplayer.models.VideoItem;

import java.util.List;

class ItemClickForwarder implements SelectionListener {
    final AdapterLoadTask task;

    ItemClickForwarder(AdapterLoadTask task) {
        this.task = task;
    }

    @Override
    public void onItemSelected(View v, List<VideoItem> videos, VideoItem video) {
        if (this.task.owner.videoListener != null) {
            this.task.owner.videoListener.onItemSelected(v, videos, video);
        }
    }

    @Override
    public void onItemsSelected(List<VideoItem> videos, VideoItem currentVideo) {
        if (this.task.owner.videoListener != null) {
            this.task.owner.videoListener.onItemsSelected(videos, currentVideo);
        }
    }
}
