/*
 * Toolbar back handler for SearchFragment that hides the soft keyboard using searchLayout's window
 * token, then passes the press to the activity.
 */
package com.jaltator.videoplayer.fragments;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener
{
	final SearchFragment fragment;

	SearchBackClickListener(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.inputMethodManager.hideSoftInputFromWindow(fragment.searchLayout.getWindowToken(), 0);
		fragment.getActivity().onBackPressed();
	}
}
