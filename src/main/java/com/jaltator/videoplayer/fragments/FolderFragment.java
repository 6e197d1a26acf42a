/*
 * Builds a folder list from the videos passed in the "video" argument. Videos are grouped by
 * bucket name, each bucket is counted with a FolderCountTask, and one MediaItem per bucket goes
 * into a FolderAdapter. Row clicks pass through FolderClickForwarder to folderListener, and
 * HomeActivity's folder refresh runs FolderViewCallback, which reloads the videos and reruns
 * setupViews on the same view.
 */
package com.jaltator.videoplayer.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.adapter.FolderAdapter;
import com.jaltator.videoplayer.listeners.ItemClickListener;
import com.jaltator.videoplayer.models.MediaItem;
import com.jaltator.videoplayer.models.VideoItem;
import com.jaltator.videoplayer.screens.HomeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class FolderFragment extends Fragment {
    /**
     * Package-private so that FolderClickForwarder can read it at click time.
     */
    ItemClickListener folderListener;
    private RecyclerView recyclerView;
    private FolderAdapter folderAdapter;
    private List<MediaItem> folders;
    List<VideoItem>videos;
    public void setFolderListener(ItemClickListener folderListener) {
        this.folderListener = folderListener;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ItemClickListener, otherwise this cast throws
        // ClassCastException.
        this.folderListener = (ItemClickListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs a "video" argument holding an ArrayList of VideoItem. FolderViewCallback later
        // refills this same list object.
        videos=(List<VideoItem>)getArguments().getSerializable("video");
        return inflater.inflate(R.layout.fragment_folder, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
        ((HomeActivity)getActivity()).setFolderRefreshListener(new FolderViewCallback(this, view));
    }

    /**
     * Each call rebuilds folders from scratch and installs a new adapter, so it can run again
     * after videos changes.
     */
    void setupViews(View view){
        recyclerView = view.findViewById(R.id.rcv_fragment_folder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        folders=new ArrayList<>();

        // buckets and paths are parallel lists holding each distinct bucket name and the path of
        // the first video seen in it; for bucket names A, B, A the result is [A, B] with the paths
        // of videos 0 and 1.
        List<String>buckets=new ArrayList<>();
        List<String>paths=new ArrayList<>();
        for (int i=0;i<videos.size();i++){
            if (!buckets.contains(videos.get(i).getBucketName())){
                buckets.add(videos.get(i).getBucketName());
                paths.add(videos.get(i).getPath());
            }

        }

        for (int i=0;i<buckets.size();i++){
            try {
                // get() blocks the calling thread until this bucket's count is done, so the counts
                // run one after another; the bucket name is matched as a path substring.
                String result= (String) new FolderCountTask(this).execute(new String[]{buckets.get(i)}).get(); //count videos in certain bucketName

                MediaItem mediaItem=new MediaItem();
                mediaItem.setTitle(buckets.get(i));
                // The count string is kept in the url field.
                mediaItem.setUrl(result);
                mediaItem.setPath(paths.get(i));
                folders.add(mediaItem);


            } catch (InterruptedException e) {
                // An interrupted or failed count is only logged, and that bucket gets no row.
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }



        folderAdapter = new FolderAdapter(folders, getContext(), new FolderClickForwarder(this));
        recyclerView.setAdapter(folderAdapter);
        folderAdapter.notifyDataSetChanged();
    }
}
