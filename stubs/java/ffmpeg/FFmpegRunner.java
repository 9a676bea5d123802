// Stand-in for the FFmpeg wrapper library (not served by any registry): runs Debian's ffmpeg binary
// (JVM property ffmpeg.path, default "ffmpeg") on a worker thread and reports on the main thread.
package ffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import videoedit.VideoClip;

public class FFmpegRunner {
    public interface Listener {
        void onSuccess();

        void onFailure(String message);

        default void onProgress(float percent) {
        }
    }

    public static class Output {
        private final String path;

        public Output(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public static void execute(String command, long durationMs, Listener listener) {
        run(Arrays.asList(command.trim().split("\\s+")), durationMs, listener);
    }

    public static void execute(VideoClip clip, Output output, Listener listener) {
        run(buildArgs(clip, output), Jni.VideoUtils.getDuration(clip.getPath()), listener);
    }

    static List<String> buildArgs(VideoClip clip, Output output) {
        List<String> filters = new ArrayList<>();
        int rotation = ((clip.getRotation() % 360) + 360) % 360;
        if (rotation == 90) {
            filters.add("transpose=1");
        } else if (rotation == 180) {
            filters.add("transpose=1,transpose=1");
        } else if (rotation == 270) {
            filters.add("transpose=2");
        }
        if (clip.isMirror()) {
            filters.add("hflip");
        }
        List<String> args = new ArrayList<>(Arrays.asList("-i", clip.getPath()));
        if (!filters.isEmpty()) {
            args.add("-vf");
            args.add(String.join(",", filters));
        }
        args.addAll(Arrays.asList("-c:a", "copy", output.getPath()));
        return args;
    }

    private static void run(List<String> args, long durationMs, Listener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<String> cmd = new ArrayList<>(Arrays.asList(
                    System.getProperty("ffmpeg.path", "ffmpeg"), "-y", "-hide_banner", "-nostdin"));
            cmd.addAll(args);
            LinkedList<String> tail = new LinkedList<>();
            int code;
            try {
                Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty()) {
                        continue;
                    }
                    tail.add(line);
                    if (tail.size() > 5) {
                        tail.removeFirst();
                    }
                    Matcher m = TIME.matcher(line);
                    if (durationMs > 0 && m.find()) {
                        double ms = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                                + Double.parseDouble(m.group(3))) * 1000;
                        float percent = (float) Math.min(100, ms * 100 / durationMs);
                        main.post(() -> listener.onProgress(percent));
                    }
                }
                code = process.waitFor();
            } catch (Exception e) {
                String message = e.toString();
                main.post(() -> listener.onFailure(message));
                return;
            }
            File out = new File(args.get(args.size() - 1));
            if (code == 0 && out.isFile() && out.length() > 0) {
                main.post(listener::onSuccess);
            } else {
                String message = "ffmpeg exited with " + code + ": " + String.join("\n", tail);
                main.post(() -> listener.onFailure(message));
            }
        }, "ffmpeg").start();
    }
}
