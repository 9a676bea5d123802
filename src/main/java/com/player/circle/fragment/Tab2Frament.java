/*
 * Tools tab: when the permission callback fires for one of five buttons, the button stores an
 * index in pendingIndex and calls reloadData. A Runnable posted from initListener turns a pending
 * index into a video pick request whose request code is that index, then clears it. When the
 * picker returns, the request code picks which screen opens with the first picked file's path.
 * Indexes 0 to 4 map to InvertedActivity, CcActivity, FilterActivity, MirrorActivity and
 * GraffitiActivity.
 */
package com.player.circle.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.activty.function.CcActivity;
import com.player.circle.activty.function.FilterActivity;
import com.player.circle.activty.function.GraffitiActivity;
import com.player.circle.activty.function.InvertedActivity;
import com.player.circle.activty.function.MirrorActivity;
import com.player.circle.ad.AdFragment;
import com.player.circle.util.PermissionHelper;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickParameter;
import com.quexin.pickmedialib.MediaPickResult;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;
    @BindView(R.id.qib4)
    QMUIAlphaImageButton qib4;
    @BindView(R.id.qib5)
    QMUIAlphaImageButton qib5;
    /**
     * Created in initData and used by the posted runnable, so it must be registered before any
     * pending index is launched.
     */
    private ActivityResultLauncher<MediaPickParameter> resultLauncher;
    int pendingIndex = -1; // -1 表示没有待启动


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initData() {
        topbar.setTitle("热门工具");

        // AndroidX accepts registerForActivityResult only before the fragment is started, so this
        // call cannot move into a click handler.
        resultLauncher = registerForActivityResult(
                new MediaPickContract(),
                new ActivityResultCallback<MediaPickResult>() {
                    @Override
                    public void onActivityResult(MediaPickResult result) {
                        // Unpicked results are ignored, and only the first entry of
                        // getResultData() is used, so a result holding several files still opens
                        // one screen.
                        if (result.isPicked()) {
                            // The request code is the pendingIndex set in onClick. For example,
                            // qib3 stores 2, the picker is launched with code 2, and
                            // FilterActivity opens here.
                            switch (result.getRequestCode()) {
                                case 0:
                                    InvertedActivity.start(activity, result.getResultData().get(0).getPath(),"视频倒放");
                                    break;
                                case 1:
                                    CcActivity.start(activity, result.getResultData().get(0).getPath(), "视频裁剪");
                                    break;
                                case 2:
                                    FilterActivity.start(activity, result.getResultData().get(0).getPath());
                                    break;
                                case 3:
                                    MirrorActivity.launch(activity, result.getResultData().get(0).getPath(),"视频镜像");
                                    break;
                                case 4:
                                    GraffitiActivity.start(activity, result.getResultData().get(0).getPath());
                                    break;
                            }
                        }
                    }
                });


    }

    @Override
    protected void initListener() {
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (pendingIndex != -1) {
                    // Only videos are requested. Any index other than -1 launches the picker once,
                    // and the reset below keeps a later run from launching it again.
                    MediaPickParameter config = new MediaPickParameter();
                    config.video();
                    config.setRequestCode(pendingIndex);
                    resultLauncher.launch(config);        // 启动选择器
                }
                pendingIndex = -1; // 重置
            }
        });
    }

    @OnClick({R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4, R.id.qib5})
    public void onClick(final View view) {
        // Permission is requested for every button; pendingIndex is set and reloadData called only
        // from onGranted, and view is final so this callback can read it.
        PermissionHelper.requestPermissions(activity, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                switch (view.getId()) {
                    case R.id.qib1:
                        pendingIndex = 0;
                        break;
                    case R.id.qib2:
                        pendingIndex = 1;
                        break;
                    case R.id.qib3:
                        pendingIndex = 2;
                        break;
                    case R.id.qib4:
                        pendingIndex = 3;
                        break;
                    case R.id.qib5:
                        pendingIndex = 4;
                        break;
                    // An id not listed returns before reloadData and leaves pendingIndex
                    // unchanged.
                    default:
                        return;
                }
                reloadData();
            }
        }, "android.permission.MANAGE_EXTERNAL_STORAGE");
    }
}
