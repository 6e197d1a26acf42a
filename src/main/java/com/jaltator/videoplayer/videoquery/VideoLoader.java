/*
 * Returns a new list of external-storage videos whose DATA path contains nativePath, newest first
 * by date taken, and builds each VideoItem through setters. Its query matches VideoCounter's, and
 * VideoSearchTask calls it with a folder title.
 */
package com.jaltator.videoplayer.videoquery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.jaltator.videoplayer.models.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoLoader {
    public static List<VideoItem> loadVideos(final Context context, String nativePath) {
        List<VideoItem> videos = new ArrayList<>();

        Uri videoCursorUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // For "Camera", the pattern "%Camera%" matches any path containing that text anywhere, not
        // only paths inside a Camera folder.
        String[] selectionArgs = new String[]{"%"+nativePath+"%"};

        // The Video and Images DATA and _ID constants name the same columns, so fileColumn and
        // pathColumn point at one column, and url and path get the same value.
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

        Cursor cursor = context.getContentResolver().query(videoCursorUri, projection, MediaStore.Video.Media.DATA + " like?", selectionArgs, sortOrder);
        // Each lookup throws IllegalArgumentException if the column is absent from the result.
        int fileColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int bucketColumn = cursor.getColumnIndexOrThrow(
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

        int idColumn = cursor.getColumnIndexOrThrow(
                MediaStore.Images.Media._ID);

        int pathColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int durationColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
        int displayNameColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
        int widthColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH);
        int heightColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT);
        // The cursor starts before the first row, so moveToNext visits every row, and an empty
        // result gives an empty list.
        while (cursor.moveToNext()) {
            // One video file per row
            String path = cursor.getString(fileColumn);
            VideoItem videoItem = new VideoItem();
            videoItem.setUrl(path);
            videoItem.setPath(cursor.getString(pathColumn));
            videoItem.setBucketName(cursor.getString(bucketColumn));
            videoItem.setDuration(cursor.getString(durationColumn));
            videoItem.setTitle( cursor.getString(displayNameColumn));
            // Width and height are read as strings here, unlike in VideoListLoader, which reads
            // them as ints.
            videoItem.setWidth(cursor.getString(widthColumn));
            videoItem.setHeight(cursor.getString(heightColumn));

            videos.add(videoItem);
        }
        cursor.close();
        return videos;
    }
}
