package com.jaltator.videoplayer.host;

import android.Manifest;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.TrackHeaderBox;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host side shared by the start (HomeLauncher) and the tests: the MediaStore stand-in, the
 * storage permissions, and videos put under external storage with their metadata told to the
 * shadow MediaMetadataRetriever (the host's decoder).
 */
public class Host {

    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Copies a class-path resource (else a file path) into external storage under folder. */
    public static File putVideo(String resourceOrPath, String folder) {
        File video = new File(new File(Environment.getExternalStorageDirectory(), folder),
                new File(resourceOrPath).getName());
        video.getParentFile().mkdirs();
        InputStream resource = Host.class.getResourceAsStream(resourceOrPath);
        try (InputStream in = resource != null ? resource : new FileInputStream(resourceOrPath)) {
            Files.copy(in, video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        describe(video);
        return video;
    }

    /** Tells the shadow the MP4's real duration (ms), width and height; a non-MP4 gets none. */
    public static void describe(File video) {
        String path = video.getAbsolutePath();
        try (IsoFile iso = new IsoFile(path)) {
            MovieBox movie = iso.getMovieBox();
            // A file without an MP4 movie box gets no metadata here, so the shadow retriever
            // answers null for it. A device's MediaMetadataRetriever, unlike this, reads duration
            // and size from other containers such as MKV and WebM too.
            if (movie == null) {
                return;
            }
            long duration = movie.getMovieHeaderBox().getDuration() * 1000 / movie.getMovieHeaderBox().getTimescale();
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
            for (TrackBox track : movie.getBoxes(TrackBox.class)) {
                if ("vide".equals(track.getMediaBox().getHandlerBox().getHandlerType())) {
                    TrackHeaderBox header = track.getTrackHeaderBox();
                    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf((int) header.getWidth()));
                    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf((int) header.getHeight()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
