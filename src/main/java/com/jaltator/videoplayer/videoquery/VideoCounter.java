/*
 * Counts external-storage videos whose DATA path contains the given text. It uses the same URI,
 * selection and sort as VideoLoader, so for one state of the store the count equals the length of
 * that list.
 */
package com.jaltator.videoplayer.videoquery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class VideoCounter {
    public static int countVideos(final Context context,String nativePath) {

        Uri videoCursorUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // The pattern has wildcards on both sides, so "Camera" matches ".../DCIM/Camera/a.mp4" and
        // also ".../CameraRoll/b.mp4"; a % or _ inside nativePath also acts as a wildcard.
        String[] selectionArgs = new String[]{"%"+nativePath+"%"};

        String[] projection = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME, /* name of bucket it is in */
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,  // path
                MediaStore.Video.Media.DURATION,  // duration
                MediaStore.Video.Media.DISPLAY_NAME, // Display name
                MediaStore.Video.Media.WIDTH, // width
                MediaStore.Video.Media.HEIGHT  // height
        };
        String sortOrder = "datetaken DESC";
        // Only the row count is used, and neither the projection nor the sort order changes it.
        Cursor cursor = context.getContentResolver().query(videoCursorUri, projection, MediaStore.Video.Media.DATA + " like?", selectionArgs, sortOrder);
        final int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
