/*
 * Requests runtime permissions and reports success through a callback. When every requested
 * permission is granted the callback runs; otherwise a dialog offers to open the permission
 * settings, shown at most once per request.
 */
package com.player.circle.util;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import lib.permission.core.PermissionListener;
import lib.permission.core.PermissionRequest;

import java.util.List;

public class PermissionHelper {
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... perm) {
        PermissionRequest request = PermissionRequest.with(activity);
        request.permission(perm);
        request.request(new PermissionListener() {
            // Each requestPermissions call creates its own listener, so it gets its own flag,
            // which stops onGranted and onDenied from both opening a dialog for the same request.
            boolean dialogShown = false;

            @Override
            public void onGranted(List<String> list, boolean allGranted) {
                if (allGranted) {
                    // callback may be null, and then a full grant does nothing visible.
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else if (!dialogShown) {
                    // 跳转到权限设置
                    showSettingsDialog(activity, list);
                    // A partial grant never reaches the callback. It only shows the dialog with
                    // the permissions this event reported.
                    dialogShown = true;
                }
            }

            @Override
            public void onDenied(List<String> list, boolean never) {
                if (!dialogShown) {
                    // 跳转到权限设置
                    showSettingsDialog(activity, list);
                    dialogShown = true;
                }
            }
        });
    }

    /**
     * 显示去设置的弹框
     */
    private static void showSettingsDialog(Activity activity, List<String> list) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, which) -> {
            dialog.dismiss();
        });
        // The dialog is dismissed first, and then the user is sent to the permission page for the
        // listed permissions.
        builder.addAction("是", (dialog, which) -> {
            dialog.dismiss();
            PermissionRequest.startPermissionActivity(activity, list);
        });
        builder.show();
    }

    public interface PermissionCallback {
        void onGranted();
    }
}
