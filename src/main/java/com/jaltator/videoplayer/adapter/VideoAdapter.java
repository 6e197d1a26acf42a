/*
 * Adds one click target to the shared video row binding. After the base class binds the row, a
 * click on the play icon sends the tapped view, the full list and the row's item to
 * onItemSelected, so the listener has a view to show its menu from.
 */
package com.jaltator.videoplayer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.jaltator.videoplayer.listeners.SelectionListener;
import com.jaltator.videoplayer.models.VideoItem;

import java.util.List;

/**
 * Row adapter of the home lists: the rows of VideoListAdapter, whose more control opens the row
 * menu through onItemSelected.
 */
public class VideoAdapter extends VideoListAdapter {

    public VideoAdapter(List<VideoItem> items, Context context, SelectionListener listener) {
        super(items, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemSelected(view, items, items.get(holder.getAdapterPosition()));
            }
        });
    }
}
