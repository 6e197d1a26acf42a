/*
 * Counts, on a background thread, the MediaStore videos whose path contains one folder name, and
 * returns the count as a String; FolderFragment waits on get() for it.
 */
package com.jaltator.videoplayer.fragments;

import android.os.AsyncTask;

import com.jaltator.videoplayer.videoquery.VideoCounter;

class FolderCountTask extends AsyncTask {
	final FolderFragment fragment;

	FolderCountTask(FolderFragment fragment) {
		super();
		this.fragment = fragment;
	}

	protected String countInFolder(String... params) {
		String folderName = params[0];
		return String.valueOf(VideoCounter.countVideos(fragment.getContext(), folderName));
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		// The cast holds because FolderFragment passes a String[], which execute receives as its
		// varargs array.
		return countInFolder((String[]) objects);
	}
}
