// Stand-in for the media picking library (not served by any registry): what the system picker is asked for.
package com.quexin.pickmedialib;

public class MediaPickParameter {
    private String mimeType = "*/*";
    private int requestCode;

    public MediaPickParameter video() {
        mimeType = "video/*";
        return this;
    }

    public MediaPickParameter setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
