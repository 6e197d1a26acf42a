/*
 * Relays folder-row clicks from FolderAdapter to FolderFragment's current folderListener. The
 * field is read at click time, so a later setFolderListener or onAttach takes effect, and clicks
 * are dropped while it is null.
 */
package com.jaltator.videoplayer.fragments;

import android.view.View;

import com.jaltator.videoplayer.listeners.ItemClickListener;
import com.jaltator.videoplayer.models.MediaItem;

class FolderClickForwarder implements ItemClickListener {
	final FolderFragment fragment;

	FolderClickForwarder(FolderFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, MediaItem mediaItem) {
		// Forward the click event to the actual listener
		if (fragment.folderListener != null) {
			fragment.folderListener.onItemClick(view, mediaItem);
		}
	}
}
