/*
 * Passes every text change straight to the filter of the fragment's adapter; the before and after
 * hooks do nothing.
 */
package com.jaltator.videoplayer.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the fragment's current list by the typed text.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The adapter is looked up on every change, so the filter used is whichever adapter the
        // fragment holds at that moment.
        fragment.videoAdapter.getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
