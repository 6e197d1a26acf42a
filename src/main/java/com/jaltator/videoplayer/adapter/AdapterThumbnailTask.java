/*
 * Decodes a small thumbnail from the video path given as the first execute argument on a
 * background thread. onPostExecute, on the UI thread, then sets it on the ImageView given to the
 * constructor.
 */
package com.jaltator.videoplayer.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

public class AdapterThumbnailTask extends AsyncTask<String, Void, Bitmap> {

    final VideoListAdapter adapter;
    private ImageView imageView;

    public AdapterThumbnailTask(VideoListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        String url = strings[0];
        return ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.MINI_KIND);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // If no frame could be read, bitmap is null and the ImageView is left with no image.
        imageView.setImageBitmap(bitmap);
    }
}
