/*
 * Robolectric tests that drive the example game with GameDriver steps such as "connect init" or
 * "connect pay 6". They check the lines the game adds to its event list, the SDK's static state
 * and the requests the per-test Server recorded. The channel key set before a step decides the
 * path: "GRSDK" takes the own-platform dialogs and pages, while other keys go through a channel
 * plugin. setUp clears the connector and SDK instances held in static fields and reruns the
 * application hooks, so a login or channel from one test does not reach the next.
 */
package com.solsavio.game.sdk.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.pridevio.jswz.GameActivity;
import com.pridevio.jswz.GameDriver;
import com.solsavio.game.sdk.GRSDK;
import com.solsavio.gamesdk.SolsaVioActivityCallback;
import com.solsavio.gamesdk.activity.ControlCenterActivity;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.mobile.activity.GrWebReActivity;
import com.solsavio.mobile.eventbus.GrGetEventNotify;
import com.solsavio.stub.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The channel connector's jobs, from GameActivity's "connect ..." steps, against the stand-in server:
 * the manifest's channel key GRSDK is the own platform, any other key a third-party channel.
 */
@RunWith(RobolectricTestRunner.class)
public class GrConnectSDKTest {

    private Server server;
    private GameDriver driver;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so orders() and roles() hold only this test's requests.
        server = Server.start();
        // fresh singletons, with the application hooks GameApplication calls
        Field connector = GrConnectSDK.class.getDeclaredField("mInstance");
        connector.setAccessible(true);
        connector.set(null, null);
        Field sdk = GRSDK.class.getDeclaredField("instance");
        sdk.setAccessible(true);
        sdk.set(null, null);
        // attachBaseContext comes before onCreate, matching the order Android gives an
        // Application.
        GRSDK.getInstance().onAppAttachBaseContext(RuntimeEnvironment.getApplication());
        GRSDK.getInstance().onAppCreate(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The key is set before the driver is built. Each step string is split on single spaces into
     * the words step takes, so "connect pay 6" becomes connect, pay, 6.
     */
    private GameDriver start(String channel, String... steps) {
        GameDriver.channel(channel);
        driver = new GameDriver();
        for (String step : steps) {
            driver.step(step.split(" "));
        }
        return driver;
    }

    private List<String> events() {
        return driver.game.events;
    }

    /**
     * Throws IndexOutOfBoundsException if nothing has been recorded, so it is only called after a
     * step that logs a line.
     */
    private String last() {
        return events().get(events().size() - 1);
    }

    @Test
    public void initAsksTheServerWhichPlatform() {
        start("GRSDK", "connect init");
        assertEquals(Arrays.asList("connect init: 0", "connect user plugin: 34"), events());
        assertNull(ShadowToast.getTextOfLatestToast());  // the application hooks are in place
        assertEquals(67, ImageUtils.getIntKeyForValue(driver.game, "solsavio_login_platformType"));
        assertEquals("1001", GrBaseInfo.gAppId);
        assertEquals("67", GrBaseInfo.gChannelId);
        // The customer service phone and the coin info are filled in by init, so after it they are
        // non-empty.
        assertFalse(ImageUtils.getStringKeyForValue(driver.game, "solsavio_kfaddress_phonenum").isEmpty());
        assertNotNull(ImageUtils.getCoinInfoFromSharePreferences(driver.game).getExchange_rate());

        // Same driver, new key: a second init adds a new pair of events with plugin code 33
        // instead of 34, which is why the check reads entries 2 and 3.
        GameDriver.channel("CHANNELX");
        driver.step("connect", "init");
        assertEquals(Arrays.asList("connect init: 0", "connect user plugin: 33"), events().subList(2, 4));
    }

    @Test
    public void ownPlatformLoginWaitsForTheLoginTypeThenLogsOut() {
        // no channel key: the server names no platform, nothing is initialised
        start("", "connect init");
        // With an empty key init records nothing at all, not even an error code.
        assertTrue(events().isEmpty());
        // asked again on login, then the login is replayed: own platform, login dialog
        GameDriver.channel("GRSDK");
        driver.step("connect", "login", "demo", "123456");
        // Entries 0 and 1 come from the init done on login. The login line is last, with a
        // positive user id and the name in parentheses, for example "connect login: user 42
        // (demo)".
        assertEquals(Arrays.asList("connect init: 0", "connect user plugin: 34"), events().subList(0, 2));
        assertTrue(last(), last().matches("connect login: user [1-9]\\d* \\(demo\\)"));
        assertEquals("demo", GRSDK.getInstance().getUToken().getUsername());

        driver.step("connect", "logout");
        // Logout reaches the game as code -81, and afterwards the control centre reports no login
        // for this activity.
        assertEquals("connect logout: -81", last());
        assertFalse(com.solsavio.mobile.GrControlCenter.getInstance().isLogin(driver.game));

        // a login the verify server refuses reaches no callback and leaves nothing over the game
        GrBaseInfo.gAppKey = "not-the-key";
        driver.step("connect", "login", "demo", "123456");
        assertEquals("connect logout: -81", last());
        // Every dialog shown so far is checked, so a progress dialog left open by the refused
        // login fails the test.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }
    }

    @Test
    public void thirdPartyChannelLogsInPaysLogsOutAndExits() {
        start("CHANNELX", "connect init");
        GrBaseInfo.gAppKey = "not-the-key";  // the verify server refuses the sign: the game is told nothing
        // The refused login adds no line: the last event is still init's plugin code and no token
        // is stored.
        driver.step("connect", "login");
        assertEquals("connect user plugin: 33", last());
        assertNull(GRSDK.getInstance().getUToken());

        // Init runs again before the retry. After it the login succeeds, and the event shows the
        // token's user id with the channel user name ch10001.
        driver.step("connect", "init");
        driver.step("connect", "login");
        assertEquals("connect login: user " + GRSDK.getInstance().getUToken().getUserID() + " (ch10001)", last());

        driver.step("connect", "pay", "6");
        // The server is new for this test, so the pay step's order is at index 0. It carries the
        // amount as given and the user id as a decimal string.
        Map<String, String> order = server.orders().get(0);
        assertEquals("6", order.get("money"));
        assertEquals(GRSDK.getInstance().getUToken().getUserID() + "", order.get("user"));
        assertEquals("connect pay: -61", last());  // the channel's payment stand-in answers unpaid

        driver.step("connect", "logout");
        assertEquals("connect logout: -81", last());
        // Logout clears the stored token as well as reporting -81.
        assertNull(GRSDK.getInstance().getUToken());
        driver.step("connect", "exit");
        assertEquals("connect exit", last());
    }

    @Test
    public void ownPlatformPayOpensThePayCentre() {
        start("GRSDK", "connect init", "connect pay 6");
        assertEquals("获取订单号失败！", ShadowToast.getTextOfLatestToast());  // nobody logged in: no order
        assertTrue(server.orders().isEmpty());

        driver.step("connect", "login", "demo", "123456");
        // An amount of 10001 is turned down with a toast and opens nothing, so the game activity
        // stays on top.
        driver.step("connect", "pay", "10001");
        assertEquals("充值金额过大，请重新选择", ShadowToast.getTextOfLatestToast());
        assertSame(driver.game, driver.top);

        driver.step("connect", "pay", "6");
        // The order id the server assigned is saved in preferences under solsavio_orderid and
        // handed to page 9001 as its payDescription. For an amount of 6, productCount is 600.
        String orderId = server.orders().get(1).get("orderid");
        assertEquals(orderId, ImageUtils.getStringKeyForValue(driver.game, "solsavio_orderid"));
        assertTrue(driver.top instanceof ControlCenterActivity);
        assertTrue(GameDriver.describe(driver.screen()).contains("6元"));
        assertEquals(600, GrChangeCenterView.getTransferInfo(9001).getValueByKey("productCount"));
        assertEquals(orderId, GrChangeCenterView.getTransferInfo(9001).getValueByKey("payDescription"));
    }

    @Test
    public void ysdkPayGoesThroughTheWebRechargePage() {
        start("YSDK", "connect init", "connect login", "connect pay 6");
        // Under this key the pay step shows a panel with the amount to two decimals, ￥6.00 for 6.
        assertTrue(GameDriver.describe(driver.screen()).contains("￥6.00"));
        driver.step("click", "gr_ysdk_pay_part_layout_weichat");  // WeChat not installed: a notice only
        // The notice is a popup window, and no activity is started.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertSame(driver.game, driver.top);

        // Once WeChat's package is present, the same click places a wap_xw order and opens the web
        // recharge activity on the address built from that order's id.
        driver.step("install", "com.tencent.mm");
        driver.step("click", "gr_ysdk_pay_part_layout_weichat");
        Map<String, String> order = server.orders().get(1);
        assertEquals("wap_xw", order.get("do"));
        assertEquals("6", order.get("money"));
        assertTrue(driver.top instanceof GrWebReActivity);
        WebView page = (WebView) driver.top.findViewById(com.solsavio.mobile.base.R.id.gr_web_recharge);
        assertEquals("http://api.paysdk.example/pay/web.php?orderid=" + order.get("orderid"),
                shadowOf(page).getLastLoadedUrl());

        // the page hands over to WeChat; back on the page, the player closes it
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=1");
        // Registered only around the back press and unregistered in finally, so a failing step
        // leaves no subscriber on the default bus for later tests.
        Notices notices = new Notices();
        EventBus.getDefault().register(notices);
        try {
            driver.step("back");
        } finally {
            EventBus.getDefault().unregister(notices);
        }
        // Closing the page posts exactly one notice, and the game is then told -61, the same
        // unpaid code the channel test gets.
        assertEquals(1, notices.posted.size());
        assertEquals("connect pay: -61", last());
        assertSame(driver.game.getWindow().getDecorView(), driver.screen());  // back in the game, nothing over it
    }

    @Test
    public void theWebRechargePageTakesTheLoadedPageAndTheBridgeFromAnyThread() throws Exception {
        start("YSDK", "connect init");
        // Built directly from a "bg" extra and a pay_url rather than through an order, so only the
        // page handling is exercised.
        Activity recharge = Robolectric.buildActivity(GrWebReActivity.class, new Intent()
                .putExtra("bg", "alipay").putExtra("pay_url", "http://api.paysdk.example/pay/web.php")).setup().get();
        WebView page = (WebView) recharge.findViewById(com.solsavio.mobile.base.R.id.gr_web_recharge);
        // A loading dialog shows until onPageFinished reaches the page's client, and is hidden
        // after it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://api.paysdk.example/pay/web.php");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Alipay's scheme with no Alipay on the device
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "alipays://platformapi/startApp"));
        // the page calls the bridge on a thread of its own
        GrWebReActivity.JavascriptInterfaces bridge =
                (GrWebReActivity.JavascriptInterfaces) shadowOf(page).getJavascriptInterface("imagelistner");
        List<Throwable> thrown = new ArrayList<Throwable>();
        // The bridge is called off the main thread, as a page's script would call it. Any
        // RuntimeException is collected and must be absent, so the method has to pass its view
        // work to the main thread.
        Thread js = new Thread(() -> {
            try {
                bridge.pay_success();
            } catch (RuntimeException e) {
                thrown.add(e);
            }
        });
        js.start();
        js.join();
        // Runs whatever the bridge posted to the main looper. Only after this is the close button
        // hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(thrown.toString(), thrown.isEmpty());
        assertFalse(recharge.findViewById(com.solsavio.mobile.base.R.id.gr_web_recharge_close).isShown());
    }

    /** Receives the notices GrWebReActivity posts. */
    public static class Notices {
        /**
         * Filled by onEvent, the method name this EventBus version finds subscribers by.
         */
        final List<GrGetEventNotify> posted = new ArrayList<GrGetEventNotify>();

        public void onEvent(GrGetEventNotify notice) {
            posted.add(notice);
        }
    }

    @Test
    public void ownPlatformExitAsksFirst() {
        start("GRSDK", "connect init", "connect exit");
        // Exit on the own platform first shows a confirmation. Until solsavio_exit_sure is
        // clicked, the last event is still init's.
        assertEquals("connect user plugin: 34", last());
        driver.step("click", "solsavio_exit_sure");
        assertEquals("connect exit", last());
    }

    @Test
    public void roleDataReachesTheServer() {
        start("CHANNELX", "connect init", "connect login", "connect role");
        // The server records the role's name, a dataType of "3" and the logged-in user's id as a
        // decimal string.
        Map<String, String> role = server.roles().get(0);
        assertEquals("hero", role.get("roleName"));
        assertEquals("3", role.get("dataType"));
        assertEquals(GRSDK.getInstance().getUToken().getUserID() + "", role.get("userid"));
    }

    @Test
    public void lifecycleReachesTheChannelPlugins() {
        final List<String> seen = new ArrayList<String>();
        // Set before the activity is built, so onCreate is seen too.
        GRSDK.getInstance().setActivityCallback(new SolsaVioActivityCallback() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) { seen.add("result"); }
            public void onBackPressed() { seen.add("back"); }
            public void onCreate(Bundle savedInstanceState) { seen.add("create"); }
            public void onStart() { seen.add("start"); }
            public void onPause() { seen.add("pause"); }
            public void onResume() { seen.add("resume"); }
            public void onNewIntent(Intent intent) { seen.add("intent"); }
            public void onStop() { seen.add("stop"); }
            public void onDestroy() { seen.add("destroy"); }
            public void onConfigurationChanged(Configuration newConfig) { seen.add("config"); }
            public void onSaveInstanceState(Bundle outState) { seen.add("save"); }
            public void onRestart() { seen.add("restart"); }
        });
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        // restart() gives onRestart, then onStart and onResume on resume(). newIntent adds only
        // "intent", with no pause around it.
        game.pause().stop().restart().resume().newIntent(new Intent());
        Configuration landscape = new Configuration(game.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The expected list has a single "config" entry and no destroy or create, so the change
        // reaches onConfigurationChanged without recreating the activity.
        game.configurationChange(landscape);
        Intent request = new Intent(game.get(), GameActivity.class);
        game.get().startActivityForResult(request, 1);
        // Delivers onActivityResult for the request started just before.
        shadowOf((Activity) game.get()).receiveResult(request, Activity.RESULT_OK, new Intent());
        game.pause().saveInstanceState(new Bundle()).stop().destroy();
        // setup gives create, start, resume. The chains above add the middle entries in call
        // order, and the closing chain gives pause, save, stop, destroy.
        assertEquals(Arrays.asList("create", "start", "resume", "pause", "stop", "restart", "start", "resume",
                "intent", "config", "result", "pause", "save", "stop", "destroy"), seen);
    }
}
