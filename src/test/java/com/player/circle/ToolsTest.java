/*
 * Runs each video tool end to end under Robolectric with native graphics, checking saved files
 * with the ffmpeg and ffprobe programs on the machine. makeVideo builds one short 64x48 clip for
 * the class and keeps its grey frames in `in`. open() goes through the tools tab, answers the
 * video picker with that clip and starts the tool; save() presses the save button and returns the
 * written file; diff() measures how far one output frame is from one input frame. Storage access
 * is granted before every test.
 */
package com.player.circle;

import static com.player.circle.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.TextureView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.activty.function.CcActivity;
import com.player.circle.activty.function.FilterActivity;
import com.player.circle.activty.function.GraffitiActivity;
import com.player.circle.activty.function.InvertedActivity;
import com.player.circle.activty.function.MirrorActivity;
import com.player.circle.util.ColorPalette;
import com.player.circle.view.GraffitiView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {
    /**
     * Pixels per frame, which is also bytes per frame in the one-byte gray format, so frame k of a
     * gray dump starts at k * F.
     */
    private static final int F = 64 * 48;
    private static File video;
    /**
     * Every input frame, back to back, as one byte of grey per pixel.
     */
    private static byte[] in;

    @BeforeClass
    public static void makeVideo() throws Exception {
        video = new File(Files.createTempDirectory("tools").toFile(), "in.mp4");
        // The clip is 2 s at 10 fps with a 2 s sine audio track; in the lum expression the left 32
        // columns start at 20 and gain 100 per second while the right 32 stay at 220, so the left
        // side tells a frame's time and the two halves tell left from right.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "color=s=64x48:r=10:d=2,format=gray,geq=lum='if(lt(X,32),20+100*T,220)',format=yuv420p",
                "-f", "lavfi", "-i", "sine=d=2", "-shortest", video.getPath());
        in = frames(video, "gray");
    }

    @Before
    public void grantStorage() {
        TestSupport.storageAccess(AppOpsManager.MODE_ALLOWED);
    }

    /** Each Tools button picks a video and opens its tool on it. */
    @Test
    public void toolButtonsPickVideoAndOpenTools() {
        MainActivity m = main();
        open(m, R.id.qib1, InvertedActivity.class);
        open(m, R.id.qib2, CcActivity.class);
        open(m, R.id.qib3, FilterActivity.class);
        open(m, R.id.qib4, MirrorActivity.class);
        open(m, R.id.qib5, GraffitiActivity.class);
    }

    /** Reverse refuses with neither box checked; with both, the output starts with the input's last frame. */
    @Test
    public void reverse() throws Exception {
        InvertedActivity a = open(main(), R.id.qib1, InvertedActivity.class);
        CheckBox v = a.findViewById(R.id.cb_inverted_video), au = a.findViewById(R.id.cb_inverted_audio);
        // Both boxes start checked, so one click on each leaves neither checked.
        v.performClick();
        au.performClick();
        a.findViewById(R.id.topbar_right_btn).performClick();
        assertEquals("至少有一个视频或音频倒放！", ShadowToast.getTextOfLatestToast());
        // The refusal must write nothing to the video directory.
        assertEquals(0, new File(App.getContext().getVideoDir()).list().length);
        v.performClick();
        au.performClick();
        // in.length - F is where the input's last frame begins; the output's first frame must
        // match it within an average of 8 grey levels, so the order really ran backwards.
        assertTrue(diff(in.length - F, frames(save(a), "gray"), 0, false, false) < 8);
    }

    /** Trim keeps the range between the two seek bars. */
    @Test
    public void trim() throws Exception {
        CcActivity a = open(main(), R.id.qib2, CcActivity.class);
        ((SeekBar) a.findViewById(R.id.seek_bar_start)).setProgress(500);
        ((SeekBar) a.findViewById(R.id.seek_bar_end)).setProgress(1500);
        // The bars sit 1000 apart and the saved clip must last 1.0 s within 0.15 by ffprobe's
        // format duration, which csv=p=0 prints as a bare number.
        String d = new String(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                save(a).getPath())).trim();
        assertEquals(1.0, Double.parseDouble(d), 0.15);
    }

    /** The INVERT filter negates every frame. */
    @Test
    public void filterInvert() throws Exception {
        // Adapter position 1 picks the filter; with negate, diff compares each input pixel with
        // 255 minus the output pixel, here for the first frames and then the last ones.
        FilterActivity a = open(main(), R.id.qib3, FilterActivity.class);
        ((RecyclerView) a.findViewById(R.id.recycler_filter)).findViewHolderForAdapterPosition(1).itemView.performClick();
        byte[] out = frames(save(a), "gray");
        assertTrue(diff(0, out, 0, false, true) < 12);
        // out.length - F is where the output's last frame begins.
        assertTrue(diff(in.length - F, out, out.length - F, false, true) < 12);
    }

    /** Mirror writes the video flipped left to right. */
    @Test
    public void mirror() throws Exception {
        MirrorActivity a = open(main(), R.id.qib4, MirrorActivity.class);
        // With flip, input column x is compared with output column 63 - x of the same row.
        assertTrue(diff(0, frames(save(a), "gray"), 0, true, false) < 8);
    }

    /** Back from the background the preview has one player again and its flip still follows the button. */
    @Test
    public void mirrorPreviewAfterBackground() {
        // Gives the clip a 2000 ms duration and no preparation delay, so the shadow player can
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every player created is kept for the checks below and given the clip's 64x48 size
        // through its shadow's fields.
        ShadowMediaPlayer.setCreateListener((p, s) -> {
            players.add(p);
            ReflectionHelpers.setField(s, "videoWidth", 64);
            ReflectionHelpers.setField(s, "videoHeight", 48);
        });
        ActivityController<MirrorActivity> c = Robolectric.buildActivity(MirrorActivity.class,
                new Intent().putExtra("videoPath", video.getPath())).setup();
        MirrorActivity a = c.get();
        TextureView t = a.findViewById(R.id.texture_view);
        SurfaceTexture st = new SurfaceTexture(false);
        // The surface callbacks are called directly, since no real surface is created here.
        a.onSurfaceTextureAvailable(st, 0, 0);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.mirror_button).performClick();
        float[] shown = new float[9], now = new float[9];
        // Records the texture transform right after mirroring, for comparison once the preview is
        // back.
        t.getTransform(null).getValues(shown);
        // Pause, surface loss, resume and a new surface together play out a trip to the background
        // and back.
        c.pause();
        a.onSurfaceTextureDestroyed(st);
        c.resume();
        a.onSurfaceTextureAvailable(st, 0, 0);
        ShadowLooper.idleMainLooper();
        // The first player must be released and the second playing, leaving one live player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertTrue(players.get(1).isPlaying());
        t.getTransform(null).getValues(now);
        // Equal matrices within 1e-3 show the mirror state survived the restart.
        assertArrayEquals(shown, now, 1e-3f);
    }

    /** A file ffmpeg cannot read: the save fails, says so and leaves nothing behind. */
    @Test
    public void saveFailureIsReported() throws Exception {
        File bad = new File(video.getParentFile(), "bad.mp4");
        // Plain text bytes that ffmpeg cannot decode as video.
        Files.write(bad.toPath(), "not a video".getBytes());
        Activity a = Robolectric.buildActivity(MirrorActivity.class, new Intent().putExtra("videoPath", bad.getPath())).setup().get();
        a.findViewById(R.id.topbar_right_btn).performClick();
        // Waits for the failure toast itself, since save() accepts only the success text.
        waitFor(() -> "保存失败，请重试！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, new File(App.getContext().getVideoDir()).list().length);
    }

    /** Graffiti refuses with nothing drawn; a stroke in a chosen colour is laid over the video. */
    @Test
    public void graffiti() throws Exception {
        GraffitiActivity a = open(main(), R.id.qib5, GraffitiActivity.class);
        // Nothing drawn yet, so saving stops at a dialog.
        a.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(TestSupport.latestDialogText().contains("未添加涂鸦，无需保存"));
        GraffitiView g = a.findViewById(R.id.graffiti_view);
        // The prepared listener is called by hand with a player reporting 64x48; getPaintBit is
        // read right after, and it stays null until initCanvas, so this call is what sizes the
        // drawing bitmap.
        shadowOf((VideoView) a.findViewById(R.id.video_view)).getOnPreparedListener().onPrepared(new MediaPlayer() {
            public int getVideoWidth() { return 64; }
            public int getVideoHeight() { return 48; }
        });
        ((RecyclerView) a.findViewById(R.id.recycler_graffiti)).findViewHolderForAdapterPosition(6).itemView.performClick();
        // After palette colour 6 is picked, strokes cover rows from 2/5 to 3/5 of the bitmap
        // height, every 4 px, each a DOWN at x 0, a MOVE to the middle and an UP at the right
        // edge.
        int w = g.getPaintBit().getWidth(), h = g.getPaintBit().getHeight();
        for (int y = h * 2 / 5; y <= h * 3 / 5; y += 4) {
            for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, w / 2}, {MotionEvent.ACTION_UP, w}}) {
                // The arguments are down time, event time, action, x, y and meta state;
                // dispatchTouchEvent delivers them to GraffitiView.onTouchEvent.
                g.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], y, 0));
            }
        }
        // rgb24 uses three bytes per pixel, so pixel (x, y) of the first frame starts at byte (y *
        // 64 + x) * 3.
        byte[] out = frames(save(a), "rgb24");
        int c = ColorPalette.getColors().get(6);
        for (int i = 0; i < 3; i++) {
            // Channel i is shifted by 16 - 8i, giving red, then green, then blue; pixel (16, 24)
            // lies in the stroke band and must match the chosen colour within 30.
            assertEquals(c >> (16 - 8 * i) & 255, out[(24 * 64 + 16) * 3 + i] & 255, 30);
            // Pixel (16, 4) lies above the strokes in the left half, whose first frame is grey 20,
            // so the video must show through unchanged there, within 12.
            assertEquals(20, out[(4 * 64 + 16) * 3 + i] & 255, 12);
        }
    }

    private static MainActivity main() {
        // Tab index 1 holds the tools fragment, which open() finds by the tag 热门工具.
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) m.findViewById(R.id.tab_bar)).getChildAt(1).performClick();
        return m;
    }

    private static <T extends Activity> T open(MainActivity m, int button, Class<T> tool) {
        m.getSupportFragmentManager().findFragmentByTag("热门工具").requireView().findViewById(button).performClick();
        // Idling lets the click's posted work start the picker before the shadow is asked for it.
        ShadowLooper.idleMainLooper();
        ShadowActivity s = shadowOf(m);
        Intent picker = s.getNextStartedActivityForResult().intent;
        assertEquals("video/*", picker.getType());
        // Answers the picker with the clip's file URI; the main activity then starts the tool with
        // its path in "videoPath".
        s.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent next = s.getNextStartedActivity();
        assertEquals(tool.getName(), next.getComponent().getClassName());
        assertEquals(video.getPath(), next.getStringExtra("videoPath"));
        T a = Robolectric.buildActivity(tool, next).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static File save(Activity a) {
        // Both the success and failure toasts contain 保存, so the wait ends either way and the next
        // assertion tells them apart, showing the text if saving failed.
        a.findViewById(R.id.topbar_right_btn).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("保存"));
        String t = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(t, t.startsWith("已保存到："));
        // substring(5) drops the five characters of the success prefix, leaving the saved path.
        File f = new File(t.substring(5));
        assertEquals(App.getContext().getVideoDir(), f.getParent());
        return f;
    }

    private static byte[] frames(File f, String format) throws Exception {
        // Writes every decoded frame as raw pixels to standard output: one byte per pixel for
        // gray, three for rgb24.
        return run("ffmpeg", "-v", "error", "-i", f.getPath(), "-f", "rawvideo", "-pix_fmt", format, "-");
    }

    /**
     * Returns the mean absolute difference per pixel, from 0 to 255, between the input frame
     * starting at byte fa and the frame of b starting at byte fb.
     */
    private static double diff(int fa, byte[] b, int fb, boolean flip, boolean negate) {
        double sum = 0;
        for (int i = 0; i < F; i++) {
            // With flip, j is the row start plus 63 - x: for i = 65, x is 1 and j = 64 + 62 = 126;
            // with negate an output pixel p counts as 255 - p.
            int x = i % 64, j = flip ? i - x + 63 - x : i, p = b[fb + j] & 255;
            sum += Math.abs((in[fa + i] & 255) - (negate ? 255 - p : p));
        }
        return sum / F;
    }

    private static byte[] run(String... cmd) throws Exception {
        // Sending ffmpeg's error stream to the console shows its messages when a run fails.
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // All output is read before waiting, since a process that fills its output pipe would
        // block and waitFor would never return.
        byte[] out = p.getInputStream().readAllBytes();
        // A nonzero exit code fails the test.
        assertEquals(0, p.waitFor());
        return out;
    }
}
