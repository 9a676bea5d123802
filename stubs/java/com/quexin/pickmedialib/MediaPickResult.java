// Stand-in for the media picking library (not served by any registry): what the system picker returned.
package com.quexin.pickmedialib;

import java.util.List;

public class MediaPickResult {
    private final int requestCode;
    private final List<MediaItem> resultData;

    public MediaPickResult(int requestCode, List<MediaItem> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isPicked() {
        return resultData != null && !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaItem> getResultData() {
        return resultData;
    }
}
