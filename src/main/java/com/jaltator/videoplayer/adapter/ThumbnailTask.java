/*
 * Decodes a small thumbnail from the video path given as the first execute argument on a
 * background thread, then sets it on the ImageView in onPostExecute. It behaves like
 * AdapterThumbnailTask but keeps a VideoAdapter reference.
 */
package com.jaltator.videoplayer.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

public class ThumbnailTask extends AsyncTask<String, Void, Bitmap> {

    final VideoAdapter owner;
    private ImageView imageView;

    public ThumbnailTask(VideoAdapter owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        // Only the first argument is read; executing with no arguments throws
        // ArrayIndexOutOfBoundsException.
        String url = strings[0];
        return ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MINI_KIND);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        imageView.setImageBitmap(bitmap);
    }
}
