// Stand-in for the video trimmer library's view (not served): a Cancel and a Save button; Save cuts
// the MP4 from its start to at most the maximum duration with isoparser and writes the cut as a new
// file under the destination path.
package com.deep.videotrimmer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.coremedia.iso.boxes.Container;
import com.deep.videotrimmer.interfaces.OnTrimVideoListener;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.builder.Fragmenter;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DeepVideoTrimmer extends LinearLayout {

    private OnTrimVideoListener listener;
    private int maxDuration;
    private String destinationPath;
    private Uri videoUri;

    public DeepVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.BOTTOM);
        addButton("btCancel", "Cancel").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancelAction();
                }
            }
        });
        addButton("btSave", "Save").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** The ids are the app's: a library cannot see the app's R. */
    private Button addButton(String idName, String text) {
        Button button = new Button(getContext());
        button.setId(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
        button.setText(text);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        this.listener = listener;
    }

    /** In milliseconds. */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
    }

    public void setVideoURI(Uri videoUri) {
        this.videoUri = videoUri;
    }

    /** Lets go of the listener and the video. */
    public void destroy() {
        listener = null;
        videoUri = null;
    }

    /**
     * Save here always keeps the video from its start up to maxDuration, with no preview and
     * nothing to choose. The library's view shows the video and cuts the range the user sets on
     * its seek bars.
     */
    private void save() {
        if (listener == null || videoUri == null) {
            return;
        }
        listener.onTrimStarted();
        File folder = new File(destinationPath);
        folder.mkdirs();
        File out = new File(folder, "cut_" + System.currentTimeMillis() + ".mp4");
        try {
            cut(videoUri.getPath(), out);
        } catch (IOException e) {
            Log.e("DeepVideoTrimmer", "cut failed", e);
            out.delete();
            listener.cancelAction();
            return;
        }
        listener.getResult(Uri.fromFile(out));
    }

    /** Keeps each track's samples from the start that end within maxDuration. */
    private void cut(String source, File out) throws IOException {
        Movie movie = MovieCreator.build(source);
        Movie cut = new Movie();
        cut.setMatrix(movie.getMatrix());
        for (Track track : movie.getTracks()) {
            long limit = maxDuration * track.getTrackMetaData().getTimescale() / 1000;
            long time = 0;
            int samples = 0;
            for (long duration : track.getSampleDurations()) {
                if (time + duration > limit) {
                    break;
                }
                time += duration;
                samples++;
            }
            cut.addTrack(new CroppedTrack(track, 0, samples));
        }
        DefaultMp4Builder builder = new DefaultMp4Builder();
        // One chunk per track: the default fragmenter writes no chunk at all for a cut of one
        // sync sample that lasts no longer than a second.
        builder.setFragmenter(new Fragmenter() {
            @Override
            public long[] sampleNumbers(Track track) {
                return new long[]{1};
            }
        });
        Container container = builder.build(cut);
        FileOutputStream stream = new FileOutputStream(out);
        try {
            container.writeContainer(stream.getChannel());
        } finally {
            stream.close();
            for (Track track : cut.getTracks()) {
                track.close();
            }
        }
    }
}
