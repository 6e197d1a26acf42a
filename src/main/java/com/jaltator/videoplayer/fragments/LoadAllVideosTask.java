package com.jaltator.videoplayer.fragments;

import android.os.AsyncTask;

import com.jaltator.videoplayer.models.VideoItem;
import com.jaltator.videoplayer.videoquery.VideoListLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads every external video into a new list; SearchFragment receives the result through get().
 */
class LoadAllVideosTask extends AsyncTask<Void, Void, List<VideoItem>> {
	final SearchFragment fragment;

	LoadAllVideosTask(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * A new list per run keeps VideoListLoader's append from adding to earlier results.
	 */
	protected List<VideoItem> loadAllVideos(Void... voids) {
		ArrayList<VideoItem> videoList = new ArrayList();
		VideoListLoader.loadAllVideos(fragment.getActivity(), videoList);
		return videoList;
	}

	/**
	 * Calls AsyncTask's default onPostExecute, which does nothing; the caller reads the result
	 * through get().
	 */
	protected void showResults(List<VideoItem> videos) {
		super.onPostExecute(videos);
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
