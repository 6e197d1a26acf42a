/*
 * Click listener whose onClick does nothing; VideoListAdapter sets it on each row's play icon.
 */
package com.jaltator.videoplayer.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final VideoListAdapter adapter;

    NoOpClickListener(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

    }
}
