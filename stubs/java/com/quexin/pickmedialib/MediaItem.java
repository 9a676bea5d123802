// Stand-in for the media picking library (not served by any registry): one picked or listed media file.
package com.quexin.pickmedialib;

import java.io.Serializable;

public class MediaItem implements Serializable {
    private final String path;
    private final String title;

    public MediaItem(String path, String title) {
        this.path = path;
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }
}
