/*
 * Lists local videos in a one-column list and plays or deletes them. Once storage permission is
 * granted, MediaPicker collects the media into the VideoAdapter. A tap stores the item in
 * selectedItem and starts the player; a long press offers play or delete, and a delete rescans the
 * list. loadData launches SimplePlayer for selectedItem and then clears it. Views are looked up
 * through findCachedView.
 */
package com.player.circle.activty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.ViewIds;
import com.player.circle.ad.BaseAdActivity;
import com.player.circle.adapter.VideoAdapter;
import com.player.circle.ui.GridSpacingItemDecoration;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaItem;
import com.quexin.pickmedialib.MediaPicker;

import lib.display.core.util.DensityUtil;
import lib.permission.core.PermissionHelper;
import lib.permission.core.PermissionListener;
import lib.permission.core.PermissionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本地视频
 */
public final class BdActivity extends BaseAdActivity {

    /**
     * Id-to-view cache, created on first use by findCachedView.
     */
    private HashMap viewCache;
    /**
     * Created in initData before the first permission request, whose media callback fills it.
     */
    private   VideoAdapter adapter;

    /**
     * Item waiting to be played; it is set by a tap or the play choice and cleared by loadData.
     */
    private MediaItem selectedItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bd;
    }

    @Override
    protected void initData() {

        ((QMUITopBarLayout)findCachedView(ViewIds.topBar)).setTitle("本地视频");
        ((QMUITopBarLayout)findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {

                finish();
            }
        });
        adapter = new VideoAdapter( new VideoAdapter.OnVideoItemListener() {
            @Override
            public void onItemLongClick(int position) {

                String[] arr = new String[]{"播放", "删除"};

                new AlertDialog.Builder(context)
                        .setTitle("请选择")
                        .setItems(arr, new DialogInterface.OnClickListener() {
                            public final void onClick(DialogInterface dialogInterface, int i) {
                                // Index 0 is play and 1 is delete, matching the order of arr.
                                if (i == 0) {
                                    selectedItem = adapter.getItem(position);
                                    startPlayer();
                                } else if (i == 1) {
                                    MediaPicker.deleteFile(context,adapter.getItem(position).getPath());
                                    // Re-running the permission request rescans the media, so the
                                    // deleted file drops out of the list.
                                    requestPermission();

                                }
                            }
                        })
                        .show();


            }

            @Override
            public void onItemClick(int position) {
                selectedItem = adapter.getItem(position);
                startPlayer();
            }
        });
        ((RecyclerView)findCachedView(ViewIds.recyclerView)).setLayoutManager(new GridLayoutManager(context, 1));
        ((RecyclerView)findCachedView(ViewIds.recyclerView)).addItemDecoration(new GridSpacingItemDecoration(1, DensityUtil.dp2px(context, 4), 0));
        ((RecyclerView)findCachedView(ViewIds.recyclerView)).setAdapter(adapter);
        requestPermission();
    }


    @Override
    protected void loadData() {

        ((RecyclerView)this.findCachedView(ViewIds.recyclerView)).post(new Runnable() {

            public final void run() {
                // Clearing after the check keeps a later loadData from playing the same item
                // again.
                if (selectedItem != null) {
                    SimplePlayer.start(context, selectedItem.getTitle(), selectedItem.getPath());
                }
                selectedItem = null;
            }
        });

    }



    private void requestPermission() {

        PermissionRequest permissionRequest = PermissionRequest.with(context);

        // Only this one permission is requested, and media is loaded only when it is granted.
        permissionRequest.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
        permissionRequest.request(new PermissionListener() {

            public final void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    showLoading("");
                    MediaPicker.pickMedia(context, new MediaPicker.OnMediaPickedListener() {

                        public final void onPicked(ArrayList<MediaItem> mediaItems) {

                            if (adapter != null) {
                                adapter.setData(mediaItems);
                            }

                            ((RecyclerView)findCachedView(ViewIds.recyclerView)).postDelayed(new Runnable() {

                                public final void run() {
                                 dismissLoading();
                                }
                            }, 3000L);
                        }
                    });
                }
            }

            public void onDenied(List permissions, boolean isStorageDenied) {
                PermissionHelper.handleDenied(this, permissions, isStorageDenied);

            }

        });
    }

    // 按 id 缓存查找到的视图
    public View findCachedView(int id) {
        // Creates the cache lazily. Each id is looked up with findViewById once and the result is
        // reused on later calls; for example, the recycler view is found once even though initData
        // uses it three times.
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View)viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
