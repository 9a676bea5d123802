// Stand-in for the FFmpeg library's native helper (not served by any registry): getDuration(path) is
// the video's duration in ms, read with Debian's ffprobe (JVM property ffprobe.path, default "ffprobe").
package Jni;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class VideoUtils {
    public static long getDuration(String path) {
        try {
            Process process = new ProcessBuilder(System.getProperty("ffprobe.path", "ffprobe"),
                    "-v", "error", "-show_entries", "format=duration", "-of", "default=nw=1:nk=1", path)
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String first = reader.readLine();
            while (reader.readLine() != null) {
                // drain the rest
            }
            if (process.waitFor() != 0 || first == null) {
                return 0;
            }
            return Math.round(Double.parseDouble(first.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }
}
