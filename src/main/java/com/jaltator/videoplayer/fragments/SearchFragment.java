/*
 * Search page over all device videos. The view is inflated once, but setupViews runs each time the
 * fragment changes from hidden to shown, and again on HomeActivity refreshes through
 * SearchFragmentCallback. It colors the toolbar from shared preferences and starts
 * LoadAllVideosTask, which fills the list and adds the search watcher. Item selections travel
 * through SearchItemListener to searchListener.
 */
package com.jaltator.videoplayer.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.adapter.VideoAdapter;
import com.jaltator.videoplayer.listeners.SelectionListener;
import com.jaltator.videoplayer.models.VideoItem;
import com.jaltator.videoplayer.utils.AdManager;
import com.jaltator.videoplayer.utils.Preferences;
import com.jaltator.videoplayer.screens.HomeActivity;

import java.util.List;

public class SearchFragment extends Fragment {

    /**
     * Kept so that onHiddenChanged and SearchFragmentCallback can rerun setupViews on it.
     */
    View rootView;
    SelectionListener searchListener;
    /**
     * These fields are package-private because LoadAllVideosTask, SearchBackClickListener and
     * SearchItemListener read or set them.
     */
    EditText searchInput;
    RelativeLayout searchLayout;
    InputMethodManager inputMethodManager;
    Preferences prefs;
    RecyclerView recyclerView;
    private Toolbar toolbar;
    VideoAdapter videoAdapter;
    private String emptyText = "";
    List<VideoItem> videos;

    public void setSearchListener(SelectionListener searchListener) {
        this.searchListener = searchListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SelectionListener, otherwise this cast throws
        // ClassCastException.
        this.searchListener = (SelectionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        return rootView;
    }

    void setupViews(View view) {
        prefs = Preferences.getInstance();
        // Overwrites the shared Preferences instance's sharedPrefs and editor on every setup;
        // VideoFragment does the same.
        prefs.sharedPrefs = getActivity().getSharedPreferences(prefs.prefsName, Context.MODE_PRIVATE);
        prefs.prefsEditor = prefs.sharedPrefs.edit();

        searchLayout = view.findViewById(R.id.rll_main_search);
        searchInput = view.findViewById(R.id.edt_search);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        searchInput.setSelection(0);


        //setup toolbar-------------------------------------------------
        toolbar=view.findViewById(R.id.toolbar);
        toolbar.setTitle("Search");
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Falls back to "#FFA000" when no color is saved; Color.parseColor throws
        // IllegalArgumentException on a stored value it cannot parse.
        String color= prefs.sharedPrefs.getString("actionBar_color","#FFA000");
        toolbar.setBackgroundColor(Color.parseColor(color));
        // SearchBackClickListener relies on inputMethodManager and searchLayout, which are both
        // set above.
        toolbar.setNavigationOnClickListener(new SearchBackClickListener(this));
        //-----------------------------------------------------------------

        recyclerView = view.findViewById(R.id.rcv_fragment_video);
        // The full scan runs in the background and LoadAllVideosTask sets up the list once it
        // ends. Each run yields a new list, so results never accumulate across shows.
        new LoadAllVideosTask(this).execute(new Void[0]);
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // setupViews is not called from onCreateView, so the page stays empty until the first
        // change from hidden to shown.
        if (!hidden) {
            setupViews(rootView);
            ((HomeActivity) getActivity()).setPageRefreshListener(new SearchFragmentCallback(this));
            AdManager.preload(getActivity(), "FRAGMENT_SEARCH");
            Log.e("FragmentSearch", "onHiddenChanged:search ");
        }
        super.onHiddenChanged(hidden);
    }


}
