package com.jaltator.videoplayer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.listeners.SelectionListener;
import com.jaltator.videoplayer.models.VideoItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoListAdapter extends RecyclerView.Adapter<VideoViewHolder> implements Filterable {
    List<VideoItem> items;
    List<VideoItem> filteredItems;
    SelectionListener listener;
    private Context context;

    public VideoListAdapter(List<VideoItem> items, Context context, SelectionListener listener) {
        this.items = items;
        this.filteredItems = items;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_playing_video, parent, false);
        VideoViewHolder videoViewHolder = new VideoViewHolder(this, v);
        return videoViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoViewHolder holder, int position) {

        final String screenWHvideo = items.get(position).f() + "" + items.get(position).g();

        com.a.a.g.e options = new com.a.a.g.e()
                .e()
                .a(R.drawable.ic_videocam)
                .b(R.drawable.ic_videocam);

        com.a.a.c_2.b(context)
                .a(items.get(position).c())
                .a(options)
                .a(0.2f)
                .a(new ThumbnailLoadListener(VideoListAdapter.this, holder, position))
                .a(holder.thumbView);
        holder.nameView.setText(items.get(position).e());

        try {
            int time = Integer.parseInt(items.get(position).d());
            String duration = String.format("",
                    TimeUnit.MILLISECONDS.toMinutes(time),
                    TimeUnit.MILLISECONDS.toSeconds(time) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
            );
            holder.durationView.setText(duration);
        } catch (Exception e){

        }


        holder.resolutionView.setText(screenWHvideo);
        holder.itemView.setOnClickListener(new ItemClickListener(VideoListAdapter.this, holder));
        holder.playIcon.setOnClickListener(new NoOpClickListener(VideoListAdapter.this));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return new VideoListFilter(this);
    }
}
