/*
 * Shows the videos of one folder. The folder arrives as a MediaItem under the "folder" argument
 * and is read again each time the fragment is shown. setupViews titles and colors the toolbar,
 * then starts VideoSearchTask with the folder title, and that task fills the list with a
 * VideoAdapter wired to VideoItemListener. HomeActivity refreshes rerun setupViews through
 * VideoFragmentCallback, and the toolbar's back arrow goes through BackClickListener.
 */
package com.jaltator.videoplayer.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.adapter.VideoAdapter;
import com.jaltator.videoplayer.listeners.SelectableItem;
import com.jaltator.videoplayer.listeners.SelectionListener;
import com.jaltator.videoplayer.models.MediaItem;
import com.jaltator.videoplayer.models.VideoItem;
import com.jaltator.videoplayer.utils.AdManager;
import com.jaltator.videoplayer.utils.Preferences;
import com.jaltator.videoplayer.screens.HomeActivity;

import java.util.List;

public class VideoFragment extends Fragment {
    /**
     * Set only through setVideoListener; VideoItemListener forwards selections to it and skips
     * them while it is null.
     */
    SelectionListener videoListener;
    RecyclerView recyclerView;
    private Toolbar toolbar;
    VideoAdapter videoAdapter;
    private SelectableItem hostListener;
    List<VideoItem> videos;
    /**
     * Kept so that onHiddenChanged and VideoFragmentCallback can rerun setupViews on it.
     */
    View rootView;
    Preferences prefs;
    /**
     * Must be non-null before setupViews runs, because setupViews reads its title.
     */
    private MediaItem folder;
    private String emptyText = "";

    public void setVideoListener(SelectionListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SelectableItem, otherwise this cast throws ClassCastException.
        this.hostListener = (SelectableItem) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_folder_video, container, false);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Without a "folder" argument, the fragment shows nothing and registers no refresh
            // listener.
            if (getArguments() != null && getArguments().containsKey("folder")) {
                // Read again on every show, so a change to the argument bundle between shows takes
                // effect.
                folder = (MediaItem) getArguments().getSerializable("folder");
                setupViews(rootView);
                ((HomeActivity) getActivity()).setPageRefreshListener(new VideoFragmentCallback(this));
                Log.e("FragmentSearch", "onHiddenChanged: Folder");
                AdManager.preload(getActivity(), "FRAGMENT_FOLDER");
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    void setupViews(View view) {
        prefs = Preferences.getInstance();
        // Replaces the shared Preferences instance's sharedPrefs and editor, as SearchFragment
        // does.
        prefs.sharedPrefs = getActivity().getSharedPreferences(prefs.prefsName, Context.MODE_PRIVATE);
        prefs.prefsEditor = prefs.sharedPrefs.edit();

        //setup toolbar-------------------------------------------------
        toolbar=view.findViewById(R.id.toolbar);
        toolbar.setTitle(folder.getTitle());
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Uses the same key and "#FFA000" default as SearchFragment, so both toolbars share one
        // saved color.
        String color= prefs.sharedPrefs.getString("actionBar_color","#FFA000");
        toolbar.setBackgroundColor(Color.parseColor(color));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        //-----------------------------------------------------------------


        recyclerView = view.findViewById(R.id.rcv_fragment_video);
        // The query runs in the background and VideoSearchTask sets up the list once it ends. The
        // folder title is the path substring, matching how FolderFragment counted it.
        new VideoSearchTask(this).execute(new String[]{folder.getTitle()});
    }
}
