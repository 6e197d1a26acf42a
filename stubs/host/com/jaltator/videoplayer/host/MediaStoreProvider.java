package com.jaltator.videoplayer.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for the device's MediaStore (Robolectric has none): the provider of the authority
 * "media", listing the video files under external storage. Registered by the start and the tests
 * (Host.install), never by the app's manifest.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm", ".avi", ".mov"};

    static boolean isVideo(File file) {
        for (String extension : VIDEO_EXTENSIONS) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The table is built anew for each query, so a file deleted or written shows at once.
        final SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, _data TEXT,"
                + " bucket_display_name TEXT, datetaken INTEGER, duration INTEGER, resolution TEXT,"
                + " _size INTEGER, width INTEGER, height INTEGER)");
        addVideos(db, Environment.getExternalStorageDirectory());
        // The uri is ignored, and every query reads this one video table, unlike MediaStore, where
        // the uri picks the volume and table.
        return new CursorWrapper(db.query("video", projection, selection, selectionArgs, null, null, sortOrder)) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    private void addVideos(SQLiteDatabase db, File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addVideos(db, file);
            } else if (isVideo(file)) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(file.getAbsolutePath());
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String name = file.getName();
                ContentValues row = new ContentValues();
                row.put("title", name.substring(0, name.lastIndexOf('.')));
                row.put("_display_name", name);
                row.put("_data", file.getAbsolutePath());
                row.put("bucket_display_name", file.getParentFile().getName());
                row.put("datetaken", file.lastModified());
                row.put("duration", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                row.put("resolution", width == null || height == null ? null : width + "x" + height);
                row.put("_size", file.length());
                row.put("width", width);
                row.put("height", height);
                db.insert("video", null, row);
                try {
                    retriever.release();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes change nothing here: insert gives null, and delete and update report 0. MediaStore,
     * unlike this, changes its table and returns the new row's Uri or the count.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
