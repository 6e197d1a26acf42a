/*
 * Searches the adapter's full list by title and swaps the shown list. performFiltering runs on
 * Filter's worker thread and only builds the result. publishResults, on the UI thread, assigns
 * that result to adapter.items and refreshes the view.
 */
package com.jaltator.videoplayer.adapter;

import android.widget.Filter;

import com.jaltator.videoplayer.models.VideoItem;

import java.util.ArrayList;
import java.util.List;

class VideoListFilter extends Filter {

    final VideoListAdapter adapter;

    VideoListFilter(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String filterString = constraint.toString();
        List filteredList;
        // An empty query returns allItems itself, so items and allItems again point to the same
        // list.
        if (filterString.isEmpty()) {
            filteredList = adapter.allItems;
        } else {
            filteredList = new ArrayList();
            for (VideoItem video : adapter.allItems) {
                // Case-insensitive substring match: "cat" matches "My Cat Video".
                if (video.getTitle().toLowerCase().contains(filterString.toLowerCase())) {
                    filteredList.add(video);
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = filteredList;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.items = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
