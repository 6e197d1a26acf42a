/*
 * Holds the five views of one video row, looked up once when the holder is created from the
 * inflated item_list_playing_video layout. onBindViewHolder and ThumbnailLoadListener can then set
 * them directly without repeated findViewById calls.
 */
package com.jaltator.videoplayer.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltator.videoplayer.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so VideoListAdapter and ThumbnailLoadListener in this package can read them
     * directly.
     */
    ImageView thumbView, playIcon;
    TextView nameView, durationView, resolutionView;
    final VideoListAdapter adapter;

    public VideoViewHolder(final VideoListAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        playIcon = itemView.findViewById(R.id.img_play_icon);
        thumbView = itemView.findViewById(R.id.img_thumb_video);
        nameView = itemView.findViewById(R.id.tv_video_name);
        durationView = itemView.findViewById(R.id.tv_duaration_video);
        resolutionView = itemView.findViewById(R.id.tv_screen_width_height);
    }
}
