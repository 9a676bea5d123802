/*
 * Plays one video. start puts the name and the path or URL into extras; initData titles the bar
 * from "name" and hands "url" to a VideoView with a MediaController for play, pause and seeking.
 */
package com.player.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Plays one video, a local path or a URL, under a top bar with its name.
 */
public class SimplePlayer extends BaseActivity {

    public static void start(Context context, String name, String url) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void initData() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(getIntent().getStringExtra("name"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());

        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // VideoView takes a local path or a URL alike, and start waits for the media to be
        // prepared.
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        videoView.start();
    }
}
