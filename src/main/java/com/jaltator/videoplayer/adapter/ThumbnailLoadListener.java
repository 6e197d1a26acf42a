/*
 * Glide request listener for one row. It lets Glide handle both success and failure itself. On
 * failure it also starts an AdapterThumbnailTask that decodes a frame from the same path into the
 * holder's thumbnail view.
 */
package com.jaltator.videoplayer.adapter;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ThumbnailLoadListener implements RequestListener<Drawable> {

    final VideoListAdapter adapter;
    final VideoViewHolder holder;

    ThumbnailLoadListener(VideoListAdapter adapter, VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    // When the image load fails, a thumbnail is generated from the video file instead
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The model is the String path passed to Glide.load in onBindViewHolder, hence the cast.
        // THREAD_POOL_EXECUTOR lets several rows decode in parallel instead of queueing on
        // AsyncTask's serial default.
        new AdapterThumbnailTask(adapter, holder.thumbView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (String) model);
        // Returning false lets Glide still apply its error drawable; the task's bitmap replaces it
        // once onPostExecute runs.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // False lets Glide set the loaded drawable itself.
        return false;
    }
}
