/*
 * Tests the last main-screen tab and the screens it opens: the recommend switch, feedback, policy
 * pages, the about page and article pages. mine() builds a fresh MainActivity and returns that
 * tab's view; open() clicks an item there and returns the intent it started; shown() waits until a
 * screen's WebView has been handed HTML and returns it. Policy and article pages load in the
 * background, so their tests rely on waitFor running the main looper, and the failure cases aim
 * the app at a closed port or at a page server already stopped.
 */
package com.player.circle;

import static com.player.circle.TestSupport.latestDialogText;
import static com.player.circle.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.ofniai.oxxboi.aaqg.R;
import com.player.circle.activty.AboutActivity;
import com.player.circle.activty.ArticleDetailActivity;
import com.player.circle.activty.FeedbackActivity;
import com.player.circle.activty.PrivacyActivity;
import com.player.circle.entity.ArticleModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import http.request.param.HttpRequest;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** 我的: the switch flips icon and toast per tap; a new main screen shows the stored state. */
    @Test
    public void recommendSwitch() {
        View mine = mine();
        assertTrue(mine.isShown());
        assertEquals("我的", title(mine));
        assertEquals(R.mipmap.icon_set_notice_open, icon(mine));
        for (int i = 1; i <= 3; i++) {
            mine.findViewById(R.id.qib_user_notice).performClick();
            // Idling runs whatever the click posted, so the icon and toast are current when
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            // Odd taps turn the switch off and even taps back on: taps 1 and 3 give the closed
            // icon and off toast, tap 2 the open ones.
            assertEquals(i % 2 == 0 ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close, icon(mine));
            assertEquals(i % 2 == 0 ? "个性化推荐已开启" : "个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        }
        // A brand-new main screen after three taps shows closed, so the choice outlives the
        // activity.
        assertEquals(R.mipmap.icon_set_notice_close, icon(mine()));
    }

    /** 问题反馈 opens feedback; submit thanks the user and closes it. */
    @Test
    public void feedback() {
        // The intent from the tab is passed on, so FeedbackActivity starts with whatever extras
        // the tab put in it.
        Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, open(R.id.feedback, FeedbackActivity.class)).setup().get();
        feedback.findViewById(R.id.submitButton).performClick();
        assertEquals("谢谢您的宝贵意见~", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    /** 用户协议 (type 1) and 隐私政策 (type 0) show the server's text for vivo (9). */
    @Test
    public void policies() throws Exception {
        // Reading the same file the server serves keeps the expected text in step with the data;
        // each pair is a view id and the "type" extra it must send.
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/api-data.json")), "UTF-8");
        for (int[] entry : new int[][] {{R.id.policy, 1}, {R.id.layoutPrivacy, 0}}) {
            Intent intent = open(entry[0], PrivacyActivity.class);
            assertEquals(entry[1], intent.getIntExtra("type", -1));
            // The expected text is policies, then key "9", then the type as a string, then
            // privContent, compared with the HTML the WebView received.
            assertEquals(JsonParser.parseString(data).getAsJsonObject().getAsJsonObject("policies").getAsJsonObject("9")
                    .getAsJsonObject("" + entry[1]).get("privContent").getAsString(), shown(Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get()));
        }
    }

    /** Server down: the policy page shows a failure tip. */
    @Test
    public void policyWithServerDown() throws Exception {
        // The intent is taken while the server is still in use; only afterwards does the base URL
        // move to the closed port, so just the policy page's own request fails.
        Intent intent = open(R.id.layoutPrivacy, PrivacyActivity.class);
        HttpRequest.setBaseUrl(closedUrl());
        Robolectric.buildActivity(PrivacyActivity.class, intent).setup();
        // Returns once the latest dialog shows the failure tip, or fails after 20 s.
        waitFor(() -> latestDialogText().contains("加载失败，请重试！"));
    }

    /** About shows V1.3 under 关于我们; its back button closes it. */
    @Test
    public void about() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", title(about.getWindow().getDecorView()));
        // The trailing newline comes from TestSupport.text, which ends each TextView's text with
        // one.
        assertEquals("V1.3\n", TestSupport.text(about.findViewById(R.id.version)));
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }

    /** An article shows only single-content: full-width images, dead links, no reply-read; unreachable, a failure tip. */
    @Test
    public void articles() throws Exception {
        // A separate page server on a free port serves one fixed HTML page for every path.
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] html = ("<p>HEAD</p><div class=single-content><p>Body</p><img src=a.png style=width:9px>"
                + "<a href=/x>link</a><div class=reply-read>MORE</div></div>").getBytes();
        page.createContext("/", ex -> {
            // The body length is sent as the content length, so the page arrives complete.
            ex.sendResponseHeaders(200, html.length);
            ex.getResponseBody().write(html);
            ex.close();
        });
        page.start();
        String url = "http://127.0.0.1:" + page.getAddress().getPort() + "/";
        String shown = shown(article(url));
        // Stopping the server after the first page means the second load of the same URL below
        // cannot connect.
        page.stop(0);
        // Passing the HTML as the message prints it if the check fails.
        assertTrue(shown, shown.contains("Body") && shown.contains("width=\"100%\"") && shown.contains("<a>link</a>"));
        assertFalse(shown, shown.contains("HEAD") || shown.contains("style") || shown.contains("MORE"));
        article(url);
        waitFor(() -> latestDialogText().contains("加载失败，请重试！"));
    }

    /**
     * ArticleModel is Serializable, which lets it travel as the "model" extra.
     */
    private static Activity article(String url) {
        ArticleModel model = new ArticleModel();
        model.url = url;
        return Robolectric.buildActivity(ArticleDetailActivity.class, new Intent().putExtra("model", model)).setup().get();
    }

    private static String shown(Activity screen) {
        WebView web = screen.findViewById(R.id.webView);
        // Background loads hand their result to the WebView later, so this waits for
        // loadDataWithBaseURL before reading its data.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static View mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(4).performClick();
        // Index 4 is the fifth tab, whose fragment is registered under the tag 我的.
        return main.getSupportFragmentManager().findFragmentByTag("我的").requireView();
    }

    private static Intent open(int id, Class<?> screen) {
        View mine = mine();
        mine.findViewById(id).performClick();
        // The view's context is the hosting MainActivity, whose shadow recorded the started
        // intent.
        Intent intent = shadowOf((Activity) mine.getContext()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String title(View root) {
        return ((QMUITopBarLayout) root.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    private static int icon(View root) {
        // getCreatedFromResId gives the resource id the drawable came from, so it can be compared
        // with the mipmap ids.
        return shadowOf(((ImageView) root.findViewById(R.id.qib_user_notice)).getDrawable()).getCreatedFromResId();
    }

    private static String closedUrl() throws Exception {
        // Binding port 0 yields a free port, and the socket closes on leaving the try, so the URL
        // normally names a port where nothing listens and requests are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
    }
}
