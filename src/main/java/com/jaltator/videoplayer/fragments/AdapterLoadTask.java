/*
 * Fills the owning fragment's video list in the background, then on the main thread builds a
 * VideoAdapter over that same list. The adapter gets an ItemClickForwarder for clicks and is
 * attached to the fragment's RecyclerView. A still-visible progress dialog is closed one second
 * later. All shared state lives on the VideoListFragment, which the task reads and writes
 * directly.
 */
package com.jaltator.videoplayer.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.jaltator.videoplayer.adapter.VideoAdapter;
import com.jaltator.videoplayer.videoquery.VideoListLoader;

/**
 * Loads the videos in the background, then sets up the list adapter
 */
class AdapterLoadTask extends AsyncTask<Void, Void, Void> {
    final VideoListFragment owner;

    AdapterLoadTask(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // getActivity returns null once the fragment is detached; the list is then left unchanged,
        // and onPostExecute stops at its own check.
        Activity activity = owner.getActivity();
        if (activity != null) {
            VideoListLoader.loadAllVideos(activity, owner.videos);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Without an activity no adapter is built, so a detached fragment keeps whatever adapter
        // it had.
        if (owner.getActivity() == null) {
            return;
        }
        owner.videoAdapter = new VideoAdapter(owner.videos, owner.getContext(),
                new ItemClickForwarder(this));
        owner.recyclerView.setAdapter(owner.videoAdapter);
        owner.videoAdapter.notifyDataSetChanged();

        if (owner.getActivity().isFinishing()) {
        } else {
            if ((owner.progressDialog != null) && owner.progressDialog.isShowing() && !owner.getActivity().isFinishing()) {
                try {
                    // The Handler is bound to the looper of the thread that creates it;
                    // onPostExecute runs on the main thread, so the dismissal runs there after
                    // 1000 ms.
                    new Handler().postDelayed(new DismissRunnable(this), 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(result);
        }
    }

}
