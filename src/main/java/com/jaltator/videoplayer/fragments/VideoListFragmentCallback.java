/*
 * Refresh hook that repeats VideoListFragment.showProgressAndLoad on the view captured at
 * registration, which reopens the progress dialog and starts a new load.
 */
package com.jaltator.videoplayer.fragments;

import android.view.View;

import com.jaltator.videoplayer.listeners.RefreshListener;

class VideoListFragmentCallback implements RefreshListener {
	final VideoListFragment videoListFragment;
	final View rootView;

	VideoListFragmentCallback(VideoListFragment videoListFragment, View rootView) {
		super();
		this.videoListFragment = videoListFragment;
		this.rootView = rootView;
	}

	@Override
	public void onRefresh() {
		videoListFragment.showProgressAndLoad(rootView);
	}
}
