/*
 * Refresh hook for SearchFragment that reruns setupViews on the saved root view, which restarts
 * the full video scan.
 */
package com.jaltator.videoplayer.fragments;

import com.jaltator.videoplayer.listeners.RefreshListener;

class SearchFragmentCallback implements RefreshListener {
	final SearchFragment fragment;

	SearchFragmentCallback(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefresh()
	{
		fragment.setupViews(fragment.rootView);
	}
}
