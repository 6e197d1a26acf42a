/*
 * Refresh hook for VideoFragment that reruns setupViews on the saved root view, which queries the
 * current folder again.
 */
package com.jaltator.videoplayer.fragments;

import com.jaltator.videoplayer.listeners.RefreshListener;

class VideoFragmentCallback implements RefreshListener {
	final VideoFragment fragment;

	VideoFragmentCallback(VideoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefresh()
	{
		fragment.setupViews(fragment.rootView);
	}
}
