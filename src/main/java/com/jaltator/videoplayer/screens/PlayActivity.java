package com.jaltator.videoplayer.screens;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import cn.jzvd.JzvdStd;

import com.jaltator.videoplayer.R;
import com.jaltator.videoplayer.utils.AdHelper;

public class PlayActivity extends AppCompatActivity {

    private JzvdStd videoPlayer;

    @Override
    public void onBackPressed() {
        if (cn.jzvd.i.b()) {
            return;
        }
        AdHelper.showAd(this, "FRAGMENT_PLAYVIDEO");
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        Bundle bundle = getIntent().getBundleExtra("bundle_video_adapter");
        cn.jzvd.i.c = 0;
        cn.jzvd.i.f = true;

        videoPlayer = findViewById(R.id.videoplayer);

        Uri data = getIntent().getData();
        if (data != null && data.isHierarchical()) {
            String stringExtra = getIntent().getDataString();
            Log.i("MyApp", "Deep link clicked " + stringExtra);

            videoPlayer.a(stringExtra, "", cn.jzvd.i.c);
            com.a.a.c_2.b(getApplicationContext()).a(stringExtra).a(videoPlayer.ab);
            cn.jzvd.i.e = false;
            videoPlayer.p.performClick();
            videoPlayer.d();
        }
    }

    @Override
    protected void onDestroy() {
        cn.jzvd.i.a();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        new Thread(new PlayFragmentRunnable(this)).start();

    }
}
