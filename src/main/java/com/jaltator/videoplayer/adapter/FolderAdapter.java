/*
 * Shows the folder list as rows. The adapter inflates item_folder for each row, binds the title,
 * and binds a count read from the item's url field with " videos" added. A tapped row's MediaItem
 * goes to the ItemClickListener given at construction. The list is stored as passed, not copied,
 * so later changes to it appear only after the caller notifies the adapter.
 */
package com.jaltator.videoplayer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.listeners.ItemClickListener;
import com.jaltator.videoplayer.models.MediaItem;

import java.util.List;

/**
 * One row per folder: its title (the bucket name) and its video count (kept in the url field).
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    private List<MediaItem> folders;
    private Context context;
    private ItemClickListener listener;

    public FolderAdapter(List<MediaItem> folders, Context context, ItemClickListener listener) {
        this.folders = folders;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        return new FolderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FolderViewHolder holder, int position) {
        holder.nameView.setText(folders.get(position).getTitle());
        // The count is shown as given, so a url of "1" reads "1 videos".
        holder.countView.setText(folders.get(position).getUrl() + " videos");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, so a row
                // that moved after binding still reports its current item.
                listener.onItemClick(view, folders.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, countView;

        FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_folder_name);
            countView = itemView.findViewById(R.id.tv_folder_count);
        }
    }
}
