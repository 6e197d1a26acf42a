/*
 * Folder refresh action: reloads every MediaStore video into FolderFragment's existing list on the
 * thread that calls onAction, then rebuilds the folder rows in the view captured at registration.
 */
package com.jaltator.videoplayer.fragments;

import android.view.View;

import com.jaltator.videoplayer.listeners.ActionListener;
import com.jaltator.videoplayer.models.VideoItem;
import com.jaltator.videoplayer.videoquery.VideoListLoader;

import java.util.ArrayList;

class FolderViewCallback implements ActionListener {
	final FolderFragment fragment;
	final View view;

	FolderViewCallback(FolderFragment fragment, View view) {
		super();
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onAction()
	{
		// Refills the fragment's existing list, which must be an ArrayList for this cast.
		fragment.videos.clear();
		VideoListLoader.loadAllVideos(fragment.getActivity(),(ArrayList<VideoItem>) fragment.videos);
		// This must come after the reload, because setupViews derives the buckets from
		// fragment.videos.
		fragment.setupViews(view);
	}
}
