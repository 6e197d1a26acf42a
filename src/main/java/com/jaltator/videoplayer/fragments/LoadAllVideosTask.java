/*
 * The scan runs through VideoListLoader in doInBackground, off the main thread; onPostExecute runs
 * on the main thread and hands the list to showResults, which can then touch the fragment's views.
 */
package com.jaltator.videoplayer.fragments;

import android.app.Activity;
import android.os.AsyncTask;

import com.jaltator.videoplayer.adapter.VideoAdapter;
import com.jaltator.videoplayer.models.VideoItem;
import com.jaltator.videoplayer.videoquery.VideoListLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads every external video into a new list, then shows it in SearchFragment.
 */
class LoadAllVideosTask extends AsyncTask<Void, Void, List<VideoItem>> {
	final SearchFragment fragment;

	LoadAllVideosTask(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	protected List<VideoItem> loadAllVideos(Void... voids) {
		ArrayList<VideoItem> videoList = new ArrayList();
		Activity activity = fragment.getActivity();
		// If the fragment has detached, the task returns the empty list, and that empty list is
		// still shown.
		if (activity != null) {
			VideoListLoader.loadAllVideos(activity, videoList);
		}
		return videoList;
	}

	/**
	 * Sets up the fragment's list and its search watcher.
	 */
	protected void showResults(List<VideoItem> videos) {
		super.onPostExecute(videos);
		// Each run replaces the fragment's list and adapter rather than adding to them.
		fragment.videos = videos;
		fragment.videoAdapter = new VideoAdapter(videos, fragment.getContext(), new SearchItemListener(fragment));
		fragment.recyclerView.setAdapter(fragment.videoAdapter);
		fragment.videoAdapter.notifyDataSetChanged();
		// The watcher is attached only here, after the load has finished and the adapter exists.
		fragment.searchInput.addTextChangedListener(new SearchTextWatcher(fragment));
	}

	@Override
	protected List<VideoItem> doInBackground(Void[] videos) {
		return loadAllVideos(videos);
	}

	@Override
	protected void onPostExecute(List<VideoItem> videos) {
		showResults(videos);
	}
}
