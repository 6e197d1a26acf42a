package com.jaltator.videoplayer.adapter;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.a.a.c.a_2;
import com.a.a.c.b.ar;

class ThumbnailLoadListener implements com.a.a.g.d<Drawable> {

    final int position;
    final VideoListAdapter adapter;
    final VideoViewHolder holder;

    ThumbnailLoadListener(VideoListAdapter adapter, VideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    // When the image load fails, a thumbnail is generated from the video file instead
    @Override
    public boolean a(@Nullable ar e, Object model, com.a.a.g.a.h<Drawable> target, boolean isFirstResource) {
        new AdapterThumbnailTask(adapter, holder.thumbView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, adapter.items.get(position).c());
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, com.a.a.g.a.h<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        return false;
    }
}
