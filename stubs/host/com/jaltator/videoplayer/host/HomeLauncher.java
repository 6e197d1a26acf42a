package com.jaltator.videoplayer.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.screens.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Objects;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, the host's part only: puts the videos of the folder given as -Dvideos under the
 * host's external storage (in a bucket of the folder's name), launches HomeActivity, prints the
 * rows of the Videos and Folder tabs and writes a picture of the screen to target/home.png.
 *   mvn -q test -Dtest=HomeLauncher -Dvideos=/some/folder
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeLauncher {

    @Test
    public void launch() throws Exception {
        Host.install();
        File folder = new File(String.valueOf(System.getProperty("videos")));
        File[] files = Objects.requireNonNull(folder.listFiles(), "-Dvideos names no folder: " + folder);
        Arrays.sort(files);
        for (File file : files) {
            if (MediaStoreProvider.isVideo(file)) {
                Host.putVideo(file.getPath(), folder.getName());
            }
        }
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View pager = activity.findViewById(R.id.viewPager);
        RecyclerView videos = pager.findViewById(R.id.rcv_fragment_video);
        // The list loads in an AsyncTask on a real thread; its result and the dialog's dismissal
        // come back through the main looper.
        for (int i = 0; i < 100 && videos.getAdapter() == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        print("Videos", videos);
        print("Folder", (RecyclerView) pager.findViewById(R.id.rcv_fragment_folder));
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void print(String tab, RecyclerView list) {
        System.out.println(tab + " tab (" + list.getAdapter().getItemCount() + " rows):");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + texts(list.getChildAt(i)));
        }
    }

    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.append(((TextView) view).getText()).append(" | ");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
