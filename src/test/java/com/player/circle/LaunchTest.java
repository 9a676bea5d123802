/*
 * Robolectric tests of app start-up. launch() drives LauncherActivity until it finishes and
 * returns the intent it started; each test then checks where that intent leads and what the launch
 * left in AdConfig and BaseAdActivity. The local API server from TestSupport serves the class,
 * while two tests point HttpRequest at servers of their own. shownTitle reads the top-bar title of
 * the one visible fragment, so the tab tests can tell which screen is up.
 */
package com.player.circle;

import static com.player.circle.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.player.circle.activty.LauncherActivity;
import com.player.circle.ad.AdConfig;
import com.player.circle.ad.BaseAdActivity;
import com.ofniai.oxxboi.aaqg.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import http.request.param.HttpRequest;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Started once before all tests of the class and stopped after the last.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetAdState() {
        AdConfig.closeAd = false;
        AdConfig.showSplash = true;
        AdConfig.adMode = 0;
        AdConfig.setAppName(null);
        AdConfig.setVivo(null);
        BaseAdActivity.adDelay = 0;
    }

    private static Intent launch() {
        // setup() takes the launcher through create, start and resume; waitFor then runs the main
        // looper until the launcher finishes itself, giving its background requests time to
        // complete before the next intent is read.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitFor(launcher::isFinishing);
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Launch: config loaded, ads set up, splash asked for, "no ad" leads to the main screen (printed by the README's start). */
    @Test
    public void launchLoadsConfigAndOpensMainScreen() {
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // These expectations follow the data file TestSupport serves; 5 * 60 * 1000 is five
        // minutes in milliseconds.
        assertEquals("887000001", AdConfig.getCodeId());
        assertEquals(2, AdConfig.adMode);
        assertEquals(5 * 60 * 1000, BaseAdActivity.adDelay);
        assertTrue(AdConfig.showSplash);
        assertFalse(AdConfig.closeAd);
        assertTrue(TTAdSdk.isInitSuccess());

        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup()) {
            LinearLayout bar = main.get().findViewById(R.id.tab_bar);
            StringBuilder tabs = new StringBuilder();
            // Joining the labels with " | " checks the whole bar, order included, in one
            // assertion.
            for (int i = 0; i < bar.getChildCount(); i++) tabs.append(i == 0 ? "" : " | ").append(((TextView) bar.getChildAt(i)).getText());
            String shown = shownTitle(main.get());
            System.out.println("Main screen tabs: " + tabs);
            System.out.println("Shown tab: " + shown);
            assertEquals("首页 | 热门工具 | 壁纸 | 语录 | 我的", tabs.toString());
            assertEquals("首页", shown);
        }
    }

    /** Server down: three requests, then ads are turned off and the main screen opens all the same. */
    @Test
    public void failingServerIsAskedThreeTimesThenAdsAreOff() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress for the base URL.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger hits = new AtomicInteger();
        failing.createContext("/", exchange -> {
            hits.incrementAndGet();
            // A length of -1 sends no body, so every request gets a bare 503.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        HttpRequest.setBaseUrl("http://127.0.0.1:" + failing.getAddress().getPort() + "/m/");
        try {
            Intent next = launch();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // The count shows the launch stops after exactly three failed requests, neither giving
            // up at the first nor retrying without end.
            assertEquals(3, hits.get());
            assertTrue(AdConfig.closeAd);
        } finally {
            failing.stop(0);
        }
    }

    /** Code id known: the ad config for the app key; status 0 on this version closes ads, "zol" skips the splash, bad adDelay kept. */
    @Test
    public void adConfigRulesForKnownApp() throws Exception {
        // The config is keyed by app name, matching the "videotools" set below.
        File data = File.createTempFile("api", ".json");
        Files.write(data.toPath(), ("{\"configs\":{\"videotools\":{\"vacation\":3,\"closeAd\":0,"
                + "\"obj\":{\"status\":\"0\",\"vivo\":\"1.3\",\"zol\":\"1\",\"adDelay\":\"x\"}}}}").getBytes("UTF-8"));
        ApiServer adServer = ApiServer.start(0, data);
        HttpRequest.setBaseUrl(adServer.baseUrl());
        // These are set before launching so the launch looks up this app key and code id; the 7 is
        // a marker that shows the unparsable "x" delay leaves the field untouched.
        AdConfig.setAppName("videotools");
        AdConfig.setVivo("887000001");
        BaseAdActivity.adDelay = 7;
        try {
            assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
            assertTrue(AdConfig.closeAd);
            assertFalse(AdConfig.showSplash);
            // 3 is the config's vacation value.
            assertEquals(3, AdConfig.adMode);
            assertEquals(7, BaseAdActivity.adDelay);
        } finally {
            adServer.stop();
        }
    }

    /** Each tab of the bar shows its own fragment, titled as the tab. */
    @Test
    public void tabsSwitchFragments() {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            LinearLayout bar = main.get().findViewById(R.id.tab_bar);
            String[] titles = {"首页", "热门工具", "壁纸", "语录", "我的"};
            // The first tab is already shown at start, so walking backwards makes every click
            // change the fragment, ending with the switch back to the first tab.
            for (int i = titles.length - 1; i >= 0; i--) {
                bar.getChildAt(i).performClick();
                assertEquals(titles[i], shownTitle(main.get()));
            }
        }
    }

    private static String shownTitle(MainActivity activity) {
        String title = null;
        // The assertion fails if a second visible fragment turns up; with none visible the result
        // is null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertEquals(null, title);
                View root = f.requireView();
                title = ((QMUITopBarLayout) root.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
            }
        }
        return title;
    }
}
