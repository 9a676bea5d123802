/*
 * Robolectric tests that drive the home screen: its three title views must show the names from
 * VideoModel.getVideos(), and a card click must start SimplePlayer with that video's name and
 * rawId. The local-videos button (R.id.qib) is tested twice, once with storage access denied and
 * once allowed, and TestSupport.storageAccess is set before each tap because the outcome depends
 * on it. Helper tap clicks a view, runs pending main-looper work, and returns the intent of the
 * activity that was started. The list screen loads and refreshes asynchronously, so the test polls
 * with waitFor before reading rows.
 */
package com.player.circle;

import static com.player.circle.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.activty.BdActivity;
import com.player.circle.activty.SimplePlayer;
import com.player.circle.entity.VideoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /**
     * Idling the main looper runs work the click posted; getNextStartedActivity then returns that
     * intent, or null when nothing was started, which is the null the permission test expects.
     */
    private static Intent tap(Activity a, View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Builds a fresh MainActivity on each call, so no tap sees state left by an earlier test.
     */
    private static Intent tapHome(int id) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return tap(main, main.findViewById(id));
    }

    /** Home shows the three videos; the second card plays the second video's name and URL in SimplePlayer. */
    @Test
    public void homeCardPlaysItsVideo() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index i pairs each view with getVideos().get(i), so these checks depend on the card
        // order.
        int[] tvs = {R.id.tv1, R.id.tv2, R.id.tv3};
        for (int i = 0; i < 3; i++) {
            assertEquals(VideoModel.getVideos().get(i).name, ((TextView) main.findViewById(tvs[i])).getText().toString());
        }
        Intent play = tap(main, main.findViewById(R.id.qib2));
        VideoModel second = VideoModel.getVideos().get(1);
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(second.name, play.getStringExtra("name"));
        // The url extra carries the model's rawId unchanged, not a file path.
        assertEquals(second.rawId, play.getStringExtra("url"));

        // The player is built from the captured intent so it receives exactly those extras.
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, play).setup().get();
        assertEquals(second.name, ((QMUITopBarLayout) player.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertEquals(second.rawId, shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }

    /** Local videos without the storage permission: the settings dialog, and no screen opens. */
    @Test
    public void localVideosWithoutPermissionAsksForIt() {
        TestSupport.storageAccess(AppOpsManager.MODE_ERRORED);
        assertNull(tapHome(R.id.qib));
        assertTrue(TestSupport.latestDialogText().contains("未授予相关权限，功能无法正常使用，是否去授权？"));
    }

    /** Local videos with the permission: lists the .mp4 files, a tap plays one, long-press 删除 deletes it. */
    @Test
    public void localVideosListPlayAndDelete() throws Exception {
        TestSupport.storageAccess(AppOpsManager.MODE_ALLOWED);
        File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        // Three .mp4 files plus note.txt, so an expected count of three shows that the non-video
        // file is left out; one byte is enough because only names are shown.
        for (String n : new String[] {"a.mp4", "b.mp4", "c.mp4"}) Files.write(new File(dir, n).toPath(), new byte[] {1});
        Files.write(new File(dir, "note.txt").toPath(), new byte[] {1});

        Intent open = tapHome(R.id.qib);
        assertEquals(BdActivity.class.getName(), open.getComponent().getClassName());
        BdActivity bd = Robolectric.buildActivity(BdActivity.class, open).setup().get();
        RecyclerView list = bd.findViewById(R.id.recyclerView);
        // Both counts must reach three: the adapter count shows the load has finished, and the
        // child count shows rows are laid out, which getChildAt below needs.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);

        // Row order is not fixed here, so the expected name and path are read from the row's own
        // text.
        Intent play = tap(bd, list.getChildAt(0));
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(text(list, 0), play.getStringExtra("name"));
        assertEquals(new File(dir, text(list, 0)).getAbsolutePath(), play.getStringExtra("url"));

        // The name is saved before deleting, because after the refresh row 1 holds a different
        // file.
        String gone = text(list, 1);
        list.getChildAt(1).performLongClick();
        // clickOnItem(1) picks the second entry of the long-press dialog; the test takes that
        // entry to be delete.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertFalse(new File(dir, gone).exists());
        // The refresh after deletion is asynchronous too, so the test waits for two rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertFalse((text(list, 0) + text(list, 1)).contains(gone));
        // Both remaining files still exist on disk, so only the chosen file was removed.
        assertTrue(new File(dir, text(list, 0)).exists() && new File(dir, text(list, 1)).exists());
    }

    /**
     * Each row view must itself be a TextView; any other row layout makes this cast fail.
     */
    private static String text(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row)).getText().toString();
    }
}
