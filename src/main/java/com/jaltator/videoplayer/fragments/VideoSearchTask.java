/*
 * Runs a folder query for VideoFragment through VideoLoader and swaps in the resulting adapter.
 */
package com.jaltator.videoplayer.fragments;

import android.app.Activity;
import android.os.AsyncTask;

import com.jaltator.videoplayer.adapter.VideoAdapter;
import com.jaltator.videoplayer.models.VideoItem;
import com.jaltator.videoplayer.videoquery.VideoLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameter 0 is a folder name used as a path substring. The query runs in doInBackground, and
 * the result goes to VideoFragment's list.
 */
class VideoSearchTask extends AsyncTask<String, Void, List<VideoItem>> {
	final VideoFragment fragment;

	VideoSearchTask(VideoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	protected List<VideoItem> loadVideos(String... strings) {
		String folderPath = strings[0];
		List<VideoItem> videoList = new ArrayList();
		Activity activity = fragment.getActivity();
		// If the fragment has detached, an empty list is returned and that empty list is still
		// shown.
		if (activity != null) {
			videoList = VideoLoader.loadVideos(activity, folderPath);
		}
		return videoList;
	}

	@Override
	protected List<VideoItem> doInBackground(String... strings) {
		return loadVideos(strings);
	}

	@Override
	protected void onPostExecute(List<VideoItem> videos) {
		// Each run replaces the fragment's list and adapter and makes a new VideoItemListener.
		fragment.videos = videos;
		fragment.videoAdapter = new VideoAdapter(videos, fragment.getContext(), new VideoItemListener(fragment));
		// setupViews finds recyclerView before it starts the task, so the field is set by now.
		fragment.recyclerView.setAdapter(fragment.videoAdapter);
		fragment.videoAdapter.notifyDataSetChanged();
	}
}
