/*
 * Reports a tapped video row to the adapter's listener through onItemsSelected, passing the
 * adapter's whole item list and the row's current item, with the position read at click time.
 */
package com.jaltator.videoplayer.adapter;

import android.view.View;

class RowClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final VideoViewHolder holder;

    RowClickListener(VideoListAdapter adapter, VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemsSelected(adapter.items, adapter.items.get(holder.getAdapterPosition()));
    }
}
