/*
 * Home tab: shows the cover and name of the first three entries of VideoModel.getVideos() and
 * turns four button taps into navigation. A tap only stores a choice in selectedIndex and calls
 * reloadData. The launch itself happens in a Runnable that initListener posts on the top bar,
 * which reads selectedIndex, opens the matching screen and resets it to -1. The qib choice is
 * stored only from a permission callback; the other three buttons store theirs directly.
 */
package com.player.circle.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.activty.BdActivity;
import com.player.circle.activty.SimplePlayer;
import com.player.circle.ad.AdFragment;
import com.player.circle.entity.VideoModel;
import com.player.circle.util.PermissionHelper;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeFrament extends AdFragment {

    @BindView(R.id.bg)
    ImageView bg;

    @BindView(R.id.qib)
    QMUIAlphaImageButton qib;
    @BindView(R.id.iv1)
    QMUIRadiusImageView2 iv1;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv2)
    QMUIRadiusImageView2 iv2;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv3)
    QMUIRadiusImageView2 iv3;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    
    /**
     * Pending choice shared by onClick and the posted runnable: -1 means none, 0 opens BdActivity,
     * and 1 to 3 play video entries 0 to 2.
     */
    int selectedIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initData() {
        topbar.setTitle("首页");

        // Needs getVideos() to hold at least three entries; Glide loads each cover into the
        // matching rounded image view.
        Glide.with(activity).load(VideoModel.getVideos().get(0).cover).into(iv1);
        Glide.with(activity).load(VideoModel.getVideos().get(1).cover).into(iv2);
        Glide.with(activity).load(VideoModel.getVideos().get(2).cover).into(iv3);

        tv1.setText(VideoModel.getVideos().get(0).name);
        tv2.setText(VideoModel.getVideos().get(1).name);
        tv3.setText(VideoModel.getVideos().get(2).name);

    }

    @Override
    protected void initListener() {
        // View.post runs the dispatch later on the UI thread rather than inside initListener; any
        // value outside 0 to 3, including -1, falls through the switch and is only reset.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                switch (selectedIndex) {
                    case 0:
                        startActivity(new Intent(activity, BdActivity.class));
                        break;
                    case 1:
                        // The index is one off from the list position: a tap on qib2 stores 2,
                        // which plays getVideos().get(1).
                        SimplePlayer.start(activity, VideoModel.getVideos().get(0).name, VideoModel.getVideos().get(0).rawId);
                        break;
                    case 2:
                        SimplePlayer.start(activity, VideoModel.getVideos().get(1).name, VideoModel.getVideos().get(1).rawId);
                        break;
                    case 3:
                        SimplePlayer.start(activity, VideoModel.getVideos().get(2).name, VideoModel.getVideos().get(2).rawId);
                        break;
                }
                // Clearing the choice stops a later run of this runnable from launching the same
                // screen again.
                selectedIndex = -1; // 重置
            }
        });
    }

    @OnClick({R.id.qib, R.id.qib1, R.id.qib2, R.id.qib3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qib:
                // The qib choice is recorded only inside onGranted, so until the storage
                // permission callback fires no index is set and reloadData is not called.
                PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        selectedIndex = 0;
                        reloadData();
                    }
                }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                break;
            case R.id.qib1:
                selectedIndex = 1;
                reloadData();
                break;
            case R.id.qib2:
                selectedIndex = 2;
                reloadData();
                break;
            case R.id.qib3:
                selectedIndex = 3;
                reloadData();
                break;
        }
    }
}
