/*
 * Toolbar navigation handler for VideoFragment that hands each click to the host activity's
 * back-press handling.
 */
package com.jaltator.videoplayer.fragments;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final VideoFragment fragment;

	BackClickListener(VideoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.getActivity().onBackPressed();
	}
}
