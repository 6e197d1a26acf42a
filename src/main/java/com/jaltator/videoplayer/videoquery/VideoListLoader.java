/*
 * Scans every external-storage video and appends one VideoItem per row to the caller's list. It
 * never clears that list, so callers start from an empty or cleared one: LoadAllVideosTask passes
 * a new list, and FolderViewCallback clears the list first.
 */
package com.jaltator.videoplayer.videoquery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.jaltator.videoplayer.models.VideoItem;

import java.util.ArrayList;

public class VideoListLoader {
    private static int lastCount;

    public static void loadAllVideos(final Context context, final ArrayList<VideoItem> videoList) {
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT

        };

        // Rows come newest first by date taken, so the first video of each bucket, which
        // FolderFragment keeps, is that bucket's newest video.
        final String sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC";
        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;


        // A null selection with null arguments returns every video in the collection.
        Cursor cursor = context.getContentResolver().query(
                collection,
                projection,
                null,
                null,
                 sortOrder
                   );
        Log.i("ListingVideo"," query count="+cursor.getCount());
        // An empty result leaves videoList untouched.
        if (cursor.moveToFirst()) {

            // getColumnIndex returns -1 for a missing column, while the width and height lookups
            // throw IllegalArgumentException instead.
            int idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            int titleColumn = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
            int pathColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int bucketColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            int dateTakenColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
            int durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
            int resolutionColumn = cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION);
            int sizeColumn = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);
            int widthColumn = cursor.getColumnIndexOrThrow(
                    MediaStore.Video.Media.WIDTH);
            int heightColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT);

            do {
                String id, bucketName, data, resolution, dateTaken, title, duration, height, width, size;
                id = cursor.getString(idColumn);
                title = cursor.getString(titleColumn);
                data = cursor.getString(pathColumn);
                bucketName = cursor.getString(bucketColumn);
                dateTaken = cursor.getString(dateTakenColumn);
                duration = cursor.getString(durationColumn);
                resolution = cursor.getString(resolutionColumn);
                size = cursor.getString(sizeColumn);
                // Width and height are read as ints and stored as decimal strings, so 1920 becomes
                // "1920".
                width = String.valueOf(cursor.getInt(widthColumn));
                height = String.valueOf(cursor.getInt(heightColumn));

                // The path fills both of the first two constructor arguments, and the bucket name
                // is what FolderFragment groups by.
                videoList.add(new VideoItem(data, data, duration, title, width, height, bucketName));
            } while (cursor.moveToNext());
        }
        cursor.close();
    }
}
