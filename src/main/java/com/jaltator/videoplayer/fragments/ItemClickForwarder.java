package com.jaltator.videoplayer.fragments;

import android.view.View;

import com.jaltator.videoplayer.listeners.SelectionListener;
import com.jaltator.videoplayer.models.VideoItem;

import java.util.List;

class ItemClickForwarder implements SelectionListener {
    final AdapterLoadTask owner;

    ItemClickForwarder(AdapterLoadTask param) {
        this.owner = param;
    }

    @Override
    public void onItemSelected(View v, List<VideoItem> videos, VideoItem video) {
        if (this.owner.owner.videoListener != null) {
            this.owner.owner.videoListener.onItemSelected(v, videos, video);
        }
    }

    @Override
    public void onItemsSelected(List<VideoItem> videos, VideoItem currentVideo) {
        if (this.owner.owner.videoListener != null) {
            this.owner.owner.videoListener.onItemsSelected(videos, currentVideo);
        }
    }
}
