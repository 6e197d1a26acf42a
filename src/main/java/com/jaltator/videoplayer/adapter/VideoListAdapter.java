/*
 * RecyclerView adapter that shows video rows and supports title search. Each bind loads the
 * thumbnail through Glide, with ThumbnailLoadListener falling back to a frame decoded from the
 * file. It then fills the text views and attaches RowClickListener to the row. getFilter returns a
 * VideoListFilter, which replaces items with a subset of allItems and then notifies the view.
 */
package com.jaltator.videoplayer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.listeners.SelectionListener;
import com.jaltator.videoplayer.models.VideoItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoListAdapter extends RecyclerView.Adapter<VideoViewHolder> implements Filterable {
    /**
     * items is the list shown and counted by getItemCount; allItems is the unfiltered source that
     * VideoListFilter searches. Both start as the same list instance.
     */
    List<VideoItem> items;
    List<VideoItem> allItems;
    SelectionListener listener;
    private Context context;

    public VideoListAdapter(List<VideoItem> items, Context context, SelectionListener listener) {
        this.items = items;
        this.allItems = items;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_playing_video, parent, false);
        return new VideoViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoViewHolder holder, int position) {

        // The "" forces string concatenation; without it width + height would be integer addition.
        final String resolution = items.get(position).getWidth() + "" + items.get(position).getHeight();

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_videocam)
                .error(R.drawable.ic_videocam);

        // thumbnail(0.2f) first shows a 20%-size version of the same load while the full one
        // completes. The placeholder and error drawables are both the videocam icon.
        Glide.with(context)
                .load(items.get(position).getPath())
                .apply(options)
                .thumbnail(0.2f)
                .listener(new ThumbnailLoadListener(VideoListAdapter.this, holder))
                .into(holder.thumbView);
        holder.nameView.setText(items.get(position).getTitle());

        try {
            // Duration is held as a string of milliseconds. A null or non-numeric value throws
            // NumberFormatException, which is caught so the resolution text and click listeners
            // below still get set.
            int time = Integer.parseInt(items.get(position).getDuration());
            String duration = String.format("",
                    TimeUnit.MILLISECONDS.toMinutes(time),
                    TimeUnit.MILLISECONDS.toSeconds(time) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
            );
            holder.durationView.setText(duration);
        } catch (Exception e){

        }


        holder.resolutionView.setText(resolution);
        // A new listener is made on each bind so it refers to the holder being bound, since
        // holders are reused across positions.
        holder.itemView.setOnClickListener(new RowClickListener(VideoListAdapter.this, holder));
        // Giving the play icon its own listener makes it clickable, so taps on it are consumed
        // there and do not reach the row's listener.
        holder.playIcon.setOnClickListener(new NoOpClickListener(VideoListAdapter.this));
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not allItems.
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new VideoListFilter(this);
    }
}
