package com.jaltator.videoplayer.fragments;

import android.os.AsyncTask;

import com.jaltator.videoplayer.models.VideoItem;
import com.jaltator.videoplayer.videoquery.VideoLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Parameter 0 is a folder name used as a path substring. The query runs in doInBackground, but
 * VideoFragment waits on get().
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
		videoList = VideoLoader.loadVideos(fragment.getActivity(), folderPath);
		return videoList;
	}

	@Override
	protected List<VideoItem> doInBackground(String... strings) {
		return loadVideos(strings);
	}
}
