package com.player.circle.util;

import android.app.Activity;

import h.c.a.e_2;
import h.c.a.k_2;

import java.util.List;

public class PermissionHelper {
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... perm) {
        k_2 request = k_2.j(activity);
        request.e(perm);
        // dialogShown keeps the settings dialog to at most one per request, even if both callbacks
        // report a refusal.
        request.f(new e_2() {
            boolean dialogShown = false;

            @Override
            public void a(List<String> list, boolean b) {
                if (b) {
                    // The callback may be null; a grant is then silently ignored.
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else if (!dialogShown) {
                    // 跳转到权限设置
                    showSettingsDialog(activity, list);
                    dialogShown = true;
                }
            }

            @Override
            public void b(List<String> list, boolean b) {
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
        com.qmuiteam.qmui.widget.dialog.b.a builder = new com.qmuiteam.qmui.widget.dialog.b.a(activity);
        builder.z("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.c("否", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.c("是", (dialog, which) -> {
            dialog.dismiss();
            k_2.h(activity, list);
        });
        builder.t();
    }

    public interface PermissionCallback {
        void onGranted();
    }
}
