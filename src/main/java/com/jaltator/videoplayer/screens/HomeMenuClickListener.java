/*
 * Handles the choice made in a video's popup menu on the home screen, acting on the one VideoItem
 * the menu was built for. Delete goes to the activity's confirmation step, cut opens
 * CutVideoActivity with the video's path, share sends the file as a content URI, and play passes
 * the whole list and the chosen video to the activity.
 */
package com.jaltator.videoplayer.screens;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.models.VideoItem;

import java.io.File;
import java.util.List;

class HomeMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final HomeActivity activity;
    final List videos;
    final VideoItem video;

    HomeMenuClickListener(HomeActivity activity, List videos, VideoItem video) {
        this.activity = activity;
        this.videos = videos;
        this.video = video;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_delete: {
                activity.confirmDelete(activity, video);
                break;
            }
            case R.id.item_cut_video: {
                Intent intent = new Intent(activity, CutVideoActivity.class);
                intent.putExtra("pathVideo", video.getPath());
                // Request code 1002 identifies this result when CutVideoActivity returns to the
                // home activity.
                activity.startActivityForResult(intent, 1002);
                break;
            }
            case R.id.item_share: {
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/*");
                    //attach the file to the share intent
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                            "com.jaltator.videoplayer.fileprovider", new File(video.getPath())));
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(share, "Share Video!"));
                } catch (Exception ignored) {

                }
                break;
            }
            case R.id.item_play: {
                activity.playVideos(videos, video);
                break;
            }
        }
        // Returns true for every item, including ids matched by no case, so the click is always
        // reported as handled.
        return true;
    }
}
