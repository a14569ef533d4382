/*
 * Drives the floating button shown after login and each entry of its menu through GameDriver,
 * against a Server started before each test and stopped after it. logIn initialises, logs in as
 * demo and closes the unread-messages dialog, so each test starts logged in, on the game screen,
 * with the button showing. Tests open entries with menu(), which first waits out the menu's reopen
 * delay, and read views by resource name through driver.find and the helpers at the end.
 * Server.fail is used to make named requests fail, and fail() with no names lets later requests
 * through again, as the real-name retry in the last test shows.
 */
package com.solsavio.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevio.jswz.GameDriver;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.floatView.GrFloatView;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.stub.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The floating button after login, and each entry of its menu against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {

    /**
     * ARGB text colour that an unread message title carries; rows are checked against it through
     * getCurrentTextColor.
     */
    private static final int UNREAD = 0xFFC81E27;
    /**
     * Started in logIn and stopped in stopServer, so no server state carries from one test to the
     * next.
     */
    private Server server;
    private GameDriver driver;

    @Before
    public void logIn() throws Exception {
        server = Server.start();
        driver = new GameDriver();
        // init has to run before login, or there is no configured SDK to log in with.
        driver.step("init");
        driver.step("login", "demo", "123456");
        // the unread messages pop up once, after the first login
        assertTrue(GameDriver.describe(driver.screen()).contains("消息"));
        // Closing the popup with its right title-bar button returns to the game, where the
        // floating button can be tapped.
        driver.step("click", "solsavio_dialog_title_bar_button_right");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void buttonDocksRightHidesWithTheGameAndGoesWithIt() {
        assertTrue(GrFloatView.getInstance().isShowing());
        View button = driver.find("img_floatwindows");
        // This drag moves 1 px across and 50 px down, so the button stays on its side.
        drag(button, 5, 100, 6, 150);
        // This drag ends at x 300, across the screen; the menu then offers its right-hand entries,
        // which is why "homepage_right" is tapped next.
        drag(button, 5, 100, 300, 120);
        menu("homepage_right");
        driver.controller.pause();
        // Idling the main looper runs the hiding that the pause posts, before the checks read the
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isShown());
        assertFalse(shows("solsavio_rbtn_float_homepage_right"));
        driver.controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isShown());
        // After the activity is destroyed the singleton view reports not showing, so it does not
        // outlive the game.
        driver.controller.pause().stop().destroy();
        assertFalse(GrFloatView.getInstance().isShowing());
    }

    @Test
    public void homeShowsTheAccountAndRemindsToBindThePhoneOnceADay() {
        menu("homepage_left");
        String page = GameDriver.describe(driver.top.getWindow().getDecorView());
        assertTrue(page, page.contains("demo") && page.contains("未绑定") && page.contains("未认证"));
        // The bind-phone reminder is shown over the home page on its first opening.
        assertTrue(GameDriver.describe(driver.screen()).contains("尚未绑定手机"));
        // the reminder the system re-creates (as on turning the device) still closes on confirm
        driver.top.recreate();
        // settle lets the recreated activity restore its dialogs before the screen is read.
        driver.settle();
        assertTrue(GameDriver.describe(driver.screen()).contains("尚未绑定手机"));
        driver.step("click", "solsavio_tip_dialogfragment_confirm_btn");
        assertFalse(GameDriver.describe(driver.screen()).contains("尚未绑定手机"));
        driver.step("click", "solsavio_title_bar_button_left");
        menu("homepage_left");
        // Reopening home on the same day raises no new reminder: the latest dialog is the one
        // already closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        driver.step("click", "solsavio_logout_account");
        // Logging out from home ends on the game's own activity, and the game's listener got -81
        // through the login dialog path.
        assertTrue(driver.game.events.contains("logout from the login dialog: -81"));
        assertSame(driver.game, driver.top);
        assertFalse(GrFloatView.getInstance().isShowing());
    }

    @Test
    public void messagesTurnReadWhenOpenedAndTheButtonMarksUnreadOnes() {
        // From here the gift-code request fails, until fail() is called again below.
        server.fail("gamecode");
        menu("msg_left");
        // Before it is opened, row 0 carries the unread colour.
        assertEquals(UNREAD, title(0).getCurrentTextColor());
        driver.step("row", "solsavio_listview_fragment_msg", "0");
        assertTrue(driver.find("solsavio_tv_msg_content_detail").isShown());
        driver.step("click", "solsavio_tv_msg_back_detail");
        assertEquals("开服公告", title(0).getText().toString());
        // Opening row 0 changed its colour, while row 1, never opened, keeps the unread one.
        assertFalse(UNREAD == title(0).getCurrentTextColor());
        assertEquals(UNREAD, title(1).getCurrentTextColor());
        // the gifts could not be fetched: their tab shows no endless spinner, whatever came later
        driver.step("click", "solsavio_personcenter_gift");
        // The failed gift request must still remove the progress view, else the tab would spin for
        // ever.
        assertFalse(shows("solsavio_ll_login_progress"));
        // Requests succeed again, so the login below reaches the server.
        server.fail();

        // at the next login one message is still unread: the button says so, and a tap opens the messages
        driver.step("login", "demo", "123456");
        // A Boolean true tag on the button marks that unread messages remain.
        assertTrue((Boolean) driver.find("img_floatwindows").getTag());
        // With unread messages a tap on the button opens the message list itself, holding both
        // messages.
        driver.step("float");
        assertEquals(2, ((ListView) driver.find("solsavio_listview_fragment_msg")).getCount());
    }

    @Test
    public void giftCodeIsClaimedOnceAndShownAgainFromTheServer() {
        menu("gift_left");
        // the list opens on the tab last chosen
        driver.step("click", "solsavio_rbtn_gift_allgift");
        // Claiming asks the server for a code and shows it in solsavio_tv_giftcode.
        driver.step("click", "solsavio_btn_getgift");
        String code = text("solsavio_tv_giftcode");
        assertTrue(code, code.startsWith("GR101"));
        driver.step("click", "solsavio_getgiftcode_copy");
        ClipboardManager clipboard = (ClipboardManager) driver.game.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts exactly the shown code on the system clipboard.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已领取", text("solsavio_btn_getgift"));
        // Once claimed, the button reads 已领取 and is disabled, so the same gift cannot be claimed
        // twice.
        assertFalse(driver.find("solsavio_btn_getgift").isEnabled());

        driver.step("click", "solsavio_rbtn_gift_alreadygift");
        // On the claimed tab the same button id opens the gift's detail page instead.
        driver.step("click", "solsavio_btn_getgift");
        assertEquals("新手礼包", text("solsavio_tv_gift_name_detail"));
        driver.step("click", "solsavio_btn_lookforgamecode_port");
        // The code looked up again from the server must equal the one claimed above.
        assertEquals(code, text("solsavio_tv_giftcode"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // a file that is not there cannot be decoded
    public void customerServiceOpensTheStoredOnlinePage() {
        menu("suggest_left");
        // The customer-service page shows the SDK version string.
        assertEquals("1.4.4", text("solsavio_kefu_sdkversion"));
        driver.step("click", "solsavio_online_service");
        WebView page = (WebView) driver.find("solsavio_webview_online_service");
        ShadowWebView web = shadowOf(page);
        // The web view loads the address init stored under solsavio_kfaddress_url, read back
        // through ImageUtils.
        assertEquals(ImageUtils.getStringKeyForValue(driver.game, "solsavio_kfaddress_url"), web.getLastLoadedUrl());
        assertTrue(web.getLastLoadedUrl().startsWith("http://api.gamesdk.example/kf/chat.html"));

        // a file input opens the album; a picked item with no file, or one that cannot be read, answers empty
        List<Uri[]> answers = new ArrayList<Uri[]>();
        // Returning true means the page keeps the callback and answers it later; the activity it
        // starts is a pick.
        assertTrue(web.getWebChromeClient().onShowFileChooser(page, answers::add, null));
        assertEquals(Intent.ACTION_PICK, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The pick's result is handed straight to the dialog's fragment, found by its tag, with
        // request code 2.
        Fragment service = driver.top.getFragmentManager().findFragmentByTag("GrOnlineServiceDialog");
        service.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.pridevio.jswz.files/picked/1")));
        web.getWebChromeClient().onShowFileChooser(page, answers::add, null);
        service.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/no/such.png"))));
        // Each of the two chooser calls got exactly one answer, and both answers hold no URIs.
        assertEquals(2, answers.size());
        assertEquals(0, answers.get(0).length + answers.get(1).length);
        // a link that no app on the device opens leaves the page as it is
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The unknown scheme is reported as handled, so the web view does not try to load it
        // itself.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dl/chat"));
        assertTrue(page.isShown());
    }

    /** With SOLSAVIO_VERSION_TAG 1 the menu opens dialogs over the game instead of the centre page. */
    @Test
    public void withVersionTagOneTheMenuOpensDialogs() {
        // The flag is set in the installed package's meta-data, where the SDK reads
        // SOLSAVIO_VERSION_TAG when the menu is used.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(driver.game.getPackageName())
                .applicationInfo.metaData.putInt("SOLSAVIO_VERSION_TAG", 1);
        menu("homepage_left");
        // Home first raises a tip dialog; cancelling it reaches the personal centre dialog with
        // the account.
        driver.step("click", "solsavio_tip_dialogfragment_cancel_btn");
        assertTrue(GameDriver.describe(driver.screen()).contains("demo"));
        driver.step("click", "solsavio_personal_center_changepwd_layout");
        driver.step("type", "solsavio_changepwd_old_pwd", "123456");
        driver.step("type", "solsavio_changepwd_new_pwd", "654321");
        driver.step("type", "solsavio_changepwd_confirm_pwd", "654321");
        driver.step("click", "solsavio_changepwd_confirm_btn");
        // Changing the password from 123456 to 654321 ends with the success toast.
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        driver.step("click", "solsavio_personal_center_changebindphone_layout");
        driver.step("type", "solsavio_bindingphone_phone_edit", "13800138000");
        driver.step("click", "solsavio_bindingphone_phone_Btn");
        // The code typed is the one the server recorded for this number, so binding goes through.
        driver.step("type", "solsavio_bindingphone_code_edit", server.lastCode("13800138000"));
        driver.step("click", "solsavio_bindingphone_code_btn");
        driver.step("click", "solsavio_personal_center_fcm_layout");
        driver.step("type", "solsavio_realname_edit", "张三");
        driver.step("type", "solsavio_idCard", "11010519491231002X");
        // The real-name request fails once, which must show the network-error toast and leave the
        // form open.
        server.fail("setFcm");
        driver.step("click", "solsavio_fcm_confirm_btn");
        assertEquals(driver.game.getString(R.string.solsavio_network_error), ShadowToast.getTextOfLatestToast());
        server.fail();
        // With failures cleared, the same confirm succeeds, and the centre then shows phone and
        // real name as done.
        driver.step("click", "solsavio_fcm_confirm_btn");
        assertEquals("已绑定", text("solsavio_personal_center_changebindphone_status"));
        assertEquals("已认证", text("solsavio_personal_center_fcm_status"));
        // The right title-bar button closes the personal centre dialog, back to the game.
        driver.step("click", "solsavio_dialog_title_bar_button_right");

        menu("msg_left");
        assertEquals("开服公告", title(0).getText().toString());
        driver.step("click", "solsavio_dialog_title_bar_button_right");
        // messages that come while the game is in the background show when it is back
        menu(null);
        // The entry is clicked directly, and right after it the game is paused, saved and stopped,
        // so the messages come while it is in the background.
        driver.find("solsavio_rbtn_float_msg_left").performClick();
        driver.controller.pause().saveInstanceState(new Bundle()).stop();
        driver.settle();
        driver.controller.restart().resume();
        driver.settle();
        // After restart and resume the messages dialog is there, with the first message.
        assertEquals("开服公告", title(0).getText().toString());
        driver.step("click", "solsavio_dialog_title_bar_button_right");
        menu("gift_left");
        driver.step("click", "solsavio_rbtn_gift_allgift");
        driver.step("click", "solsavio_btn_getgift");
        assertTrue(text("solsavio_tv_giftcode").startsWith("GR101"));
        driver.step("click", "solsavio_getgiftcode_copy");
        menu("suggest_left");
        // The phone shown is the number init stored under solsavio_kfaddress_phonenum.
        assertEquals("400-800-1001", text("solsavio_kefu_phone_tv_dialog"));
    }

    /** Taps the floating button, then the menu's entry (e.g. "msg_left"; none when null). */
    private void menu(String entry) {
        // a menu just closed opens again only after 0.3 s
        try {
            // 400 ms clears the 0.3 s reopen window with 100 ms to spare, so the tap below does
            // open the menu.
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        driver.step("float");
        // With null only the menu is opened, for callers that tap an entry themselves.
        if (entry != null) {
            driver.step("click", "solsavio_rbtn_float_" + entry);
        }
    }

    /**
     * Sends one down, move and up gesture to the view, from (x0, y0) to (x1, y1), 10 ms apart.
     */
    private void drag(View view, int x0, int y0, int x1, int y1) {
        long t = SystemClock.uptimeMillis();
        // Every event shares down time t, so the view sees them as one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        // Idling before the up runs work posted by the move, so the release sees the moved
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
        // settle lets the button finish docking before the caller looks at it.
        driver.settle();
    }

    private boolean shows(String id) {
        try {
            // driver.find throws IllegalStateException for a view it cannot locate, which counts
            // here as not shown.
            return driver.find(id).isShown();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    /** The title of a row of the message list. */
    private TextView title(int row) {
        ListView list = (ListView) driver.find("solsavio_listview_fragment_msg");
        // getChildAt counts only the rows laid out on screen, so row must be one of those; here 0
        // and 1 are.
        return (TextView) list.getChildAt(row).findViewById(R.id.solsavio_tv_msg_title);
    }
}
