/*
 * Selection callback given to VideoFragment's VideoAdapter. It forwards single and multiple
 * selections to the fragment's videoListener, read at call time, and does nothing while that
 * listener is null. Unlike SearchItemListener, it leaves the keyboard alone.
 */
package com.jaltator.videoplayer.fragments;

import android.view.View;

import com.jaltator.videoplayer.listeners.SelectionListener;
import com.jaltator.videoplayer.models.VideoItem;

import java.util.List;

class VideoItemListener implements SelectionListener
{
	final VideoFragment fragment;

	VideoItemListener(VideoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(View view, List<VideoItem> videos, VideoItem video)
	{
		if (fragment.videoListener != null) fragment.videoListener.onItemSelected(view, videos, video);
	}

	@Override
	public void onItemsSelected(List<VideoItem> videos, VideoItem video)
	{
		if (fragment.videoListener != null) fragment.videoListener.onItemsSelected(videos, video);
	}
}
