/*
 * Supplies a two-page pager. The constructor fills one video list through VideoListLoader and
 * hands that same list to a video-list page and a folder page in a shared argument bundle. It then
 * pairs each page with a title at the same index. getCount, getItem and getPageTitle all index
 * these parallel lists, so fragments and titles must keep the same length and order.
 */
package com.jaltator.videoplayer.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.models.VideoItem;
import com.jaltator.videoplayer.fragments.FolderFragment;
import com.jaltator.videoplayer.fragments.VideoListFragment;
import com.jaltator.videoplayer.utils.ResourceProvider;
import com.jaltator.videoplayer.videoquery.VideoListLoader;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<VideoItem> videos = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private FolderFragment folderFragment;

    private VideoListFragment videoFragment;
    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        VideoListLoader.loadAllVideos(context, videos);
        Bundle bundle = new Bundle();
        bundle.putSerializable("video", videos);
        videoFragment = new VideoListFragment();
        folderFragment = new FolderFragment();

        // Both fragments receive the same Bundle, so each reads the list under the "video" key.
        videoFragment.setArguments(bundle);
        folderFragment.setArguments(bundle);

        fragments.add(videoFragment);
        fragments.add(folderFragment);

        // Titles are added in the same order as fragments, so index 0 is the video list and index
        // 1 is the folder page.
        titles.add(ResourceProvider.getInstance().getString(R.string.videos));
        titles.add(ResourceProvider.getInstance().getString(R.string.folder));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance built in the constructor rather than a new one; a position outside
        // 0..1 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
