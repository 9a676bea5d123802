// Stand-in for the media picking library (not served by any registry): lists the device's videos, deletes a file.
package com.quexin.pickmedialib;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaPicker {
    private static final List<String> VIDEO_EXT = Arrays.asList(
            "mp4", "3gp", "mkv", "webm", "avi", "mov", "m4v", "ts", "flv");

    public interface OnMediaPickedListener {
        void onPicked(ArrayList<MediaItem> items);
    }

    public static void pickMedia(Context context, OnMediaPickedListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<File> files = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), files);
            files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            ArrayList<MediaItem> items = new ArrayList<>();
            for (File f : files) {
                items.add(new MediaItem(f.getAbsolutePath(), f.getName()));
            }
            main.post(() -> listener.onPicked(items));
        }).start();
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                collect(f, out);
            } else {
                String name = f.getName();
                int dot = name.lastIndexOf('.');
                if (dot >= 0 && VIDEO_EXT.contains(name.substring(dot + 1).toLowerCase())) {
                    out.add(f);
                }
            }
        }
    }

    public static boolean deleteFile(Context context, String path) {
        return path != null && new File(path).delete();
    }
}
