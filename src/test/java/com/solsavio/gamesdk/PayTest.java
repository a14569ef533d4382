/*
 * Runs the pay centre as the example game opens it, through GameDriver's pay step, against a
 * Server started before each test, after init. Each pay kind is picked and confirmed, then the
 * result dialog's android:id/button2 closes it back to the game. Results are read on two sides:
 * pays() parses the codes the game's pay listener logged, and orders() lists the route of each
 * order the server took, read from its do field. Server settings such as wechatWay and stopping
 * the server choose which route or failure a test takes.
 */
package com.solsavio.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.pridevio.jswz.GameDriver;
import com.solsavio.gamesdk.activity.ControlCenterActivity;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.stub.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The pay centre (page 9001) as the example game opens it with grPay, each pay kind run to its stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private Server server;
    private GameDriver driver;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        driver = new GameDriver();
        driver.step("init");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void notLoggedInIsRefused() {
        // Without a login the pay step stays on the game with a toast, and the direct call returns
        // -181.
        driver.step("pay", "600");
        assertSame(driver.game, driver.top);
        assertEquals(driver.game.getString(R.string.solsavio_no_login), ShadowToast.getTextOfLatestToast());
        assertEquals(-181, GrControlCenter.getInstance().pay(driver.game, 600, "600 coins", "1", null));
        // Neither refusal reached the game's pay listener.
        assertEquals(0, pays().size());
    }

    @Test
    public void alipayAndUnionpayReportUnpaid() {
        driver.step("login", "demo", "123456");
        payWith("solsavio_alipayButton");
        // The listener gets -150 and the alipay failure text shows.
        assertEquals(Arrays.asList(-150), pays());
        assertTrue(shows(driver.game.getString(R.string.solsavio_alipay_fail)));
        driver.step("click", "android:id/button2");
        // Closing the result dialog returns to the game's activity.
        assertSame(driver.game, driver.top);

        payWith("solsavio_upmpButton");
        assertTrue(shows("支付取消"));
        driver.step("click", "android:id/button2");
        assertSame(driver.game, driver.top);
        // Union pay reports -152 and shows 支付取消, after alipay's -150.
        assertEquals(Arrays.asList(-150, -152), pays());
        assertEquals(Arrays.asList("alipay", "unionpay"), orders());
    }

    @Test
    public void wechatGoesToSwiftPassOrHeepayAndNeedsTheApp() {
        driver.step("login", "demo", "123456");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm makes WeChat count as present.
        shadowOf(driver.game.getPackageManager()).installPackage(wechat);
        payWith("solsavio_weChatButton");
        assertTrue(shows("支付取消"));
        driver.step("click", "android:id/button2");
        // This setting switches the WeChat route, so the second pay goes to the other one.
        server.wechatWay("0");
        payWith("solsavio_weChatButton");
        driver.step("click", "android:id/button2");
        assertSame(driver.game, driver.top);
        assertEquals(Arrays.asList(-152, -152), pays());
        // Both WeChat pays report -152; the routes differ, wft_wx then sdk_heepay_wx.
        assertEquals(Arrays.asList("wft_wx", "sdk_heepay_wx"), orders());

        shadowOf(driver.game.getPackageManager()).deletePackage("com.tencent.mm");
        payWith("solsavio_weChatButton");
        // Without the package, WeChat pay stops at the not-installed message.
        assertTrue(shows("您尚未安装微信，请安装后重试！"));
        driver.step("back");
        driver.step("click", "solsavio_title_bar_button_left");
        assertSame(driver.game, driver.top);
        // Leaving the pay centre without paying also reports -152, a third time.
        assertEquals(Arrays.asList(-152, -152, -152), pays());
    }

    @Test
    public void aPluginsSuccessIsReportedOnceAndAnUnnamedResultAsAFailure() {
        driver.step("login", "demo", "123456");
        driver.step("pay", "600");
        Intent success = new Intent().putExtra("pay_result", "success");
        // A result with pay_result success is delivered to the pay page as request 10.
        shadowOf(driver.top).callOnActivityResult(10, Activity.RESULT_OK, success);
        driver.settle();
        assertTrue(shows("支付成功"));
        driver.step("click", "android:id/button2");
        assertSame(driver.game, driver.top);
        // The success is reported to the listener once, as 0.
        assertEquals(Arrays.asList(0), pays());

        driver.step("pay", "600");
        // A cancelled result with no pay_result extra is reported as a failure.
        shadowOf(driver.top).callOnActivityResult(10, Activity.RESULT_CANCELED, new Intent());
        driver.settle();
        assertTrue(shows("支付失败"));
        driver.step("click", "android:id/button2");
        // The failure reaches the listener as -150, after the earlier 0.
        assertEquals(Arrays.asList(0, -150), pays());
    }

    @Test
    public void withoutAnOrderOrAServerThePlayerStaysOnThePayPage() {
        driver.step("login", "demo", "123456");
        // a pay page opened without an order (as after a restart) asks for none
        GrChangeCenterView.toShowView(driver.game, -1, 9001, null);
        driver.settle();
        // Confirming a page that has no order keeps the player on the pay centre.
        driver.step("click", "solsavio_sure_button");
        assertTrue(driver.top instanceof ControlCenterActivity);
        driver.step("click", "solsavio_title_bar_button_left");

        // with the server gone WeChat's pay way is not known: the spinner goes and the player is told
        driver.step("install", "com.tencent.mm");
        driver.step("pay", "600");
        driver.step("click", "solsavio_weChatButton");
        // Stopping the server after WeChat is picked makes the request for its pay way fail on
        // confirm.
        server.stop();
        driver.step("click", "solsavio_sure_button");
        assertEquals(driver.game.getString(R.string.solsavio_network_error), ShadowToast.getTextOfLatestToast());
        // The screen is the pay page's own window, so no progress view or dialog covers it.
        assertSame(driver.top.getWindow().getDecorView(), driver.screen());
        // The failed confirm placed no order.
        assertEquals(0, server.orders().size());
    }

    @Test
    public void amountIsCoinsOverTheRateAndNeverNegative() {
        driver.step("login", "demo", "123456");
        driver.step("pay", "650");
        // 650 coins show as 6元, the remainder dropped; the item name hero shows too.
        assertTrue(shows("6元"));
        assertTrue(shows("hero"));
        driver.step("click", "solsavio_upmpButton");
        driver.step("click", "solsavio_sure_button");
        driver.step("click", "android:id/button2");
        // The order sent to the server carries the same 6.
        assertEquals("6", server.orders().get(0).get("money"));

        driver.step("pay", "-3");
        // A negative amount shows as 0元.
        assertTrue(shows("0元"));
    }

    /** Opens the pay centre for 600 coins (6 yuan at the served rate), picks the kind and confirms. */
    private void payWith(String kind) {
        driver.step("pay", "600");
        // The pay step must have opened the pay centre, or the clicks below would miss.
        assertTrue(driver.top instanceof ControlCenterActivity);
        driver.step("click", kind);
        driver.step("click", "solsavio_sure_button");
    }

    private boolean shows(String text) {
        return GameDriver.describe(driver.screen()).contains(text);
    }

    /** The codes the game's pay listener got, in order. */
    private List<Integer> pays() {
        List<Integer> codes = new ArrayList<Integer>();
        for (String event : driver.game.events) {
            if (event.startsWith("pay: ")) {
                // Skips the five characters of "pay: ", so "pay: -150" gives -150.
                codes.add(Integer.valueOf(event.substring(5)));
            }
        }
        return codes;
    }

    /** The pay routes the server took orders for, in order. */
    private List<String> orders() {
        List<String> routes = new ArrayList<String>();
        for (Map<String, String> order : server.orders()) {
            // Each order's do field names the route it was paid through.
            routes.add(order.get("do"));
        }
        return routes;
    }
}
