/*
 * Full video list page. Each load opens a full-screen progress dialog, gives the fragment a new
 * empty videos list and starts an AdapterLoadTask on this fragment; a load happens at view
 * creation and on each HomeActivity refresh through VideoListFragmentCallback. onPause dismisses
 * any open dialog and drops the reference to it.
 */
package com.jaltator.videoplayer.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.adapter.VideoAdapter;
import com.jaltator.videoplayer.listeners.SelectionListener;
import com.jaltator.videoplayer.models.VideoItem;
import com.jaltator.videoplayer.screens.HomeActivity;

import java.util.ArrayList;

public class VideoListFragment extends Fragment {
    /**
     * onAttach sets this to the host, and setVideoListener can replace it afterwards.
     */
    SelectionListener videoListener;
    RecyclerView recyclerView;
    VideoAdapter videoAdapter;
    /**
     * A new dialog is made on each load, and the field is null after onPause.
     */
    Dialog progressDialog;
    ArrayList<VideoItem> videos;

    public void setVideoListener(SelectionListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SelectionListener, otherwise this cast throws
        // ClassCastException.
        this.videoListener = (SelectionListener) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_video, container, false);

    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause before any load and a second pause after the field was
        // already cleared.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        progressDialog = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showProgressAndLoad(view);

        /* Register with the host activity so that this fragment
         * reloads once a refresh is executed.
         */
        ((HomeActivity)getActivity()).setPageRefreshListener(new VideoListFragmentCallback(this, view));
    }

    void showProgressAndLoad(View view) {
        // Theme_Black with a transparent window background and no title shows only the
        // dialog_progressbar layout.
        progressDialog = new Dialog(getActivity(), android.R.style.Theme_Black);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_progressbar, null);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog.setContentView(dialogView);
        progressDialog.show();
        recyclerView = view.findViewById(R.id.rcv_fragment_video);

        // A new list is made on each load, so a refresh does not start from the previous results.
        videos=new ArrayList<>();

        new AdapterLoadTask(this).execute(new Void[0]);
    }
}
