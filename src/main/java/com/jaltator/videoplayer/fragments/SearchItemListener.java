/*
 * Selection callback given to SearchFragment's VideoAdapter. It forwards single and multiple
 * selections to the fragment's searchListener and does nothing when that listener is null.
 */
package com.jaltator.videoplayer.fragments;

import android.view.View;

import com.jaltator.videoplayer.listeners.SelectionListener;
import com.jaltator.videoplayer.models.VideoItem;

import java.util.List;

class SearchItemListener implements SelectionListener
{
	final SearchFragment fragment;

	SearchItemListener(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(View view, List<VideoItem> videos, VideoItem video)
	{
		if (fragment.searchListener != null) fragment.searchListener.onItemSelected(view, videos, video);

	}

	@Override
	public void onItemsSelected(List<VideoItem> videos, VideoItem video)
	{
		// Only the multi-selection path hides the keyboard, and it does so even when no listener
		// is set.
		fragment.inputMethodManager.hideSoftInputFromWindow(fragment.searchLayout.getWindowToken(), 0);
		if (fragment.searchListener != null) fragment.searchListener.onItemsSelected(videos, video);
	}
}
