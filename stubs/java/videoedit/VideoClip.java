// Stand-in for the video-edit library's clip (not served by any registry): a source path plus the
// rotation and mirroring that FFmpegRunner applies.
package videoedit;

public class VideoClip {
    private final String path;
    private int rotation;
    private boolean mirror;

    public VideoClip(String path) {
        this.path = path;
    }

    public void transform(int rotation, boolean mirror) {
        this.rotation = rotation;
        this.mirror = mirror;
    }

    public String getPath() {
        return path;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isMirror() {
        return mirror;
    }
}
