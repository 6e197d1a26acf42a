/*
 * Checks that the video list filter splits its work in two. performFiltering only computes the
 * matches and leaves the adapter's rows alone, while publishResults swaps them in. "PORT" matches
 * "portrait" but not "landscape", which shows the match ignores case.
 */
package com.jaltator.videoplayer.adapter;

import static org.junit.Assert.assertEquals;

import com.jaltator.videoplayer.models.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoListFilterTest {

    @Test
    public void filteringOnTheWorkerLeavesTheShownRowsUntilTheResultIsPublished() {
        // List.of is immutable, so it is copied into an ArrayList before the adapter gets it.
        List<VideoItem> videos = new ArrayList<>(List.of(
                new VideoItem("/a/portrait.mp4", "/a/portrait.mp4", "3000", "portrait", "48", "64", "a"),
                new VideoItem("/a/landscape.mp4", "/a/landscape.mp4", "3000", "landscape", "64", "48", "a")));
        // A null listener is enough because no row is clicked.
        VideoListAdapter adapter = new VideoListAdapter(videos, RuntimeEnvironment.getApplication(), null);
        VideoListFilter filter = new VideoListFilter(adapter);
        filter.performFiltering("PORT");
        assertEquals(2, adapter.getItemCount());

        filter.publishResults("PORT", filter.performFiltering("PORT"));
        assertEquals(1, adapter.getItemCount());
        assertEquals("portrait", adapter.items.get(0).getTitle());
    }
}
