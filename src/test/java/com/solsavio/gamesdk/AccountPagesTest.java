/*
 * Robolectric tests with native graphics that drive the example game through GameDriver steps:
 * open a page, type into a view by id, click a view. Each result is read from toasts, text views,
 * the loaded web address, SharedPreferences or the game's event list. Every test gets a new server
 * and a driver that has already run init. Helpers register a user and bind a phone with the code
 * the server last sent, open page 600 on its home tab, and find the shown WebView.
 */
package com.solsavio.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pridevio.jswz.GameDriver;
import com.solsavio.gamesdk.activity.ControlCenterActivity;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.net.utilss.MD5;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.stub.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Registration, the forgotten password and the control centre's pages, played through the example game
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountPagesTest {
    private Server server;
    private GameDriver driver;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        driver = new GameDriver();
        // Init is already done, so tests can log in or open pages in their first step.
        driver.step("init");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registersQuicklyFromTheLoginDialogAndOnPage100() {
        final List<Integer> codes = new ArrayList<Integer>();
        GrPlatform.sharedInstance().grSetRegisterListener(new SolsaVioCallBackListener.OnCallbackListener() {
            @Override
            public void callback(int code) {
                codes.add(code);
            }
        });
        // one tap: with no account on the device the server picks one; the dialog shows it and saves a screenshot
        step("login");
        String quick = text("solsavio_account_login_account");
        assertTrue(quick, quick.startsWith("gr") && text("solsavio_account_login_password").length() >= 6);
        // The screenshot is the first insert on the game's content resolver, into external images.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(driver.game.getContentResolver()).getInsertStatements().get(0).getUri());
        // The quick account counts as a registration, so the listener has received 0 once.
        assertEquals("[0]", codes.toString());

        // Invalid tries leave the dialog open. Each one is judged by the latest toast, which
        // registerInDialog returns.
        step("click", "solsavio_account_login_reg");
        step("click", "solsavio_tv_register_agreement");
        assertEquals("http://m.sdk-portal.example/agreement.html", loadedUrl());
        step("back");
        assertEquals("账号不能小于6个字符", registerInDialog("abc", "secret1"));
        assertEquals("密码不能小于6个字符", registerInDialog("newbie", "12345"));
        // Registering the quick account again is refused, which shows the server holds it.
        assertEquals("该账号已被注册", registerInDialog(quick, "secret1"));
        assertEquals("注册成功", registerInDialog("newbie", "secret1"));
        assertTrue(driver.game.events.contains("login: 0 as newbie"));
        // a dialog handed to the control centre closes the one it held
        Dialog held = new Dialog(driver.game);
        GrControlCenter.getInstance().setmDialog(held);
        held.show();
        GrControlCenter.getInstance().setmDialog(new Dialog(driver.game));
        assertFalse(held.isShowing());
        // Two more codes arrive after the first 0, and the page registration below adds two more.
        assertEquals("[0, -260, 0]", codes.toString());

        // The register step opens the control centre activity. A taken name gives the same toast
        // as in the dialog, and a new one logs in and returns to the game.
        step("register");
        assertTrue(driver.top instanceof ControlCenterActivity);
        step("type", "solsavio_account_register_account", "newbie");
        step("type", "solsavio_account_register_password", "secret2");
        step("click", "solsavio_register_button");
        assertEquals("该账号已被注册", toast());
        // Only the account changes; the password field still holds secret2.
        step("type", "solsavio_account_register_account", "pageuser");
        step("click", "solsavio_register_button");
        assertTrue(driver.game.events.contains("login: 0 as pageuser"));
        assertSame(driver.game, driver.top);
        assertEquals("[0, -260, 0, -260, 0]", codes.toString());
    }

    @Test
    public void resetsAForgottenPasswordWithThePhoneCode() {
        newUserWithPhone("forget1", "13800001111");
        step("login");
        step("click", "solsavio_login_forget_password");
        step("type", "solsavio_forgetpwd_account_dialog", "forget1");
        step("type", "solsavio_forgetpwd_phone_dialog", "1380000");
        // A seven-digit number fails the format check, and a well-formed number not bound to the
        // account is refused next. Both are reported on the get-code button.
        step("click", "solsavio_getcode_forgetpwd_dialog");
        assertEquals("手机号码格式错误", toast());
        step("type", "solsavio_forgetpwd_phone_dialog", "13900009999");
        step("click", "solsavio_getcode_forgetpwd_dialog");
        assertEquals("该手机号不是账号绑定的手机", toast());
        step("type", "solsavio_forgetpwd_phone_dialog", "13800001111");
        step("click", "solsavio_getcode_forgetpwd_dialog");
        // 000000 is refused as a wrong code; the right one comes from server.lastCode for that
        // phone.
        step("type", "solsavio_code_forgetpwd_dialog", "000000");
        step("click", "solsavio_account_forgetpwd_log_dialog");
        assertEquals("验证码错误", toast());
        step("type", "solsavio_code_forgetpwd_dialog", server.lastCode("13800001111"));
        step("click", "solsavio_account_forgetpwd_log_dialog");
        step("type", "solsavio_setpwd_account_dialog", "secret2");
        step("type", "solsavio_setpwd_password_dialog", "secret3");
        step("click", "solsavio_setpwd_log_dialog");
        assertEquals("密码不一致", toast());
        step("type", "solsavio_setpwd_password_dialog", "secret2");
        step("click", "solsavio_setpwd_log_dialog");
        // After the two fields match, the new password is kept in preferences as its MD5 string,
        // not in plain text.
        assertEquals(MD5.getMD5String("secret2"), ImageUtils.getStringKeyForValue(driver.game, "solsavio_password"));
        // back on the login dialog, the new password logs in
        step("type", "solsavio_account_login_account", "forget1");
        step("type", "solsavio_account_login_password", "secret2");
        step("click", "solsavio_account_login_log");
        assertTrue(driver.game.events.contains("login: 0 as forget1"));

        // The forgot step opens the page version of the same flow, which has its own view ids.
        step("forgot");
        step("type", "solsavio_forgetpwd_account_edit", "forget1");
        step("type", "solsavio_forgetpwd_phone_edit", "13800001111");
        step("click", "solsavio_forgetpwd_phone_btn");
        step("type", "solsavio_forgetpwd_code_edit", "000000");
        step("click", "solsavio_forgetpwd_code_btn");
        assertEquals("验证码错误", toast());
        step("type", "solsavio_forgetpwd_code_edit", server.lastCode("13800001111"));
        step("click", "solsavio_forgetpwd_code_btn");
        step("type", "solsavio_set_password_old", "secret4");
        step("type", "solsavio_set_password_new", "secret4");
        step("click", "solsavio_set_password_confirm");
        assertEquals("重置成功", toast());
        assertEquals(MD5.getMD5String("secret4"), ImageUtils.getStringKeyForValue(driver.game, "solsavio_password"));
        assertSame(driver.game, driver.top);
        // Clearing first means the check below cannot match the earlier login line.
        driver.game.events.clear();
        step("login", "forget1", "secret4");
        assertTrue(driver.game.events.contains("login: 0 as forget1"));
    }

    @Test
    public void personalCentreChangesPasswordBindsPhoneAndChecksRealName() {
        newUserWithPhone("centre1", "13800002222");
        openPersonalCentre();
        assertEquals("已绑定", text("solsavio_personal_center_changebindphone_status"));
        // Only bind_phone_code is set to fail, and the page shows the network error string. fail()
        // with no name is called before the steps that must succeed.
        server.fail("bind_phone_code");
        step("click", "solsavio_personal_center_changebindphone_layout");
        step("type", "solsavio_bindingphone_phone_edit", "13800003333");
        step("click", "solsavio_bindingphone_phone_Btn");
        assertEquals(driver.game.getString(R.string.solsavio_network_error), toast());
        server.fail();
        step("click", "solsavio_title_bar_button_left");
        // The centre is reopened on its home tab after back leaves it.
        openPersonalCentre();
        step("click", "solsavio_personal_center_changepwd_layout");
        step("type", "solsavio_changepwd_old_pwd", "wrong1");
        step("type", "solsavio_changepwd_new_pwd", "secret2");
        step("type", "solsavio_changepwd_confirm_pwd", "secret2");
        step("click", "solsavio_changepwd_confirm_btn");
        assertEquals("原密码错误", toast());
        // Only the old password changes; the new and confirm fields keep secret2.
        step("type", "solsavio_changepwd_old_pwd", "secret1");
        step("click", "solsavio_changepwd_confirm_btn");
        assertEquals("修改密码成功", toast());

        step("click", "solsavio_personal_center_fcm_layout");
        step("type", "solsavio_realname_edit", "张三");
        step("type", "solsavio_idCard", "11010519491231ABCD");
        step("click", "solsavio_fcm_confirm_btn");
        // The first ID number is refused with a toast; the second is accepted and the status text
        // changes.
        assertEquals("姓名或身份证号码不正确", toast());
        step("type", "solsavio_idCard", "11010519491231002X");
        step("click", "solsavio_fcm_confirm_btn");
        assertEquals("已认证", text("solsavio_personal_center_fcm_status"));

        step("click", "solsavio_title_bar_button_left");
        assertSame(driver.game, driver.top);
        driver.game.events.clear();
        // The account now logs in with the changed password, secret2.
        step("login", "centre1", "secret2");
        assertTrue(driver.game.events.contains("login: 0 as centre1"));
    }

    @Test
    public void forumAndGameWebPagesLoadTheirAddresses() {
        step("login", "demo", "123456");
        step("bbs");
        step("click", "solsavio_home_game_guide");
        // The forum path goes to sso.php URL-encoded as one parameter (%3F, %3D and %26 for ?, =
        // and &), along with the user name.
        assertTrue(loadedUrl(), loadedUrl().startsWith("https://m.sdk-portal.example/api/sso.php?")
                && loadedUrl().contains("forum.php%3Fappid%3D1001%26mod%3Dnotice") && loadedUrl().contains("username=demo"));
        step("click", "solsavio_title_bar_button_left");
        step("click", "solsavio_home_feedback");
        assertTrue(loadedUrl(), loadedUrl().contains("mod%3Dfeedback"));
        step("click", "solsavio_title_bar_button_left");
        // Two backs: one leaves the feedback page, the next the centre, returning to the game.
        step("click", "solsavio_title_bar_button_left");
        assertSame(driver.game, driver.top);

        step("web");
        // The user centre address carries the app id, the user name and the session id the
        // platform reports for this game.
        assertEquals("http://m.sdk-portal.example/user/center.php?appid=1001&username=demo&phpsessid="
                + GrPlatform.sharedInstance().grGetSessionId(driver.game), loadedUrl());
        step("click", "solsavio_title_bar_button_left");
        assertSame(driver.game, driver.top);
    }

    /** Registers NAME (password secret1) from the login dialog, then binds PHONE on page 603 with its code. */
    private void newUserWithPhone(String name, String phone) {
        // Registration logs the new user in. On page 600 the tip dialog's confirm leads to the
        // phone binding page.
        step("login");
        step("click", "solsavio_account_login_reg");
        registerInDialog(name, "secret1");
        openPersonalCentre();
        step("click", "solsavio_tip_dialogfragment_confirm_btn");
        step("type", "solsavio_bindingphone_phone_edit", phone);
        step("click", "solsavio_bindingphone_phone_Btn");
        // A wrong code first, then the one the server sent to that phone.
        step("type", "solsavio_bindingphone_code_edit", "000000");
        step("click", "solsavio_bindingphone_code_btn");
        assertEquals("验证码错误", toast());
        step("type", "solsavio_bindingphone_code_edit", server.lastCode(phone));
        step("click", "solsavio_bindingphone_code_btn");
        assertEquals("已绑定", text("solsavio_personal_center_changebindphone_status"));
        step("click", "solsavio_title_bar_button_left");
    }

    /** Page 600 on its home tab, as the float menu's home entry opens it. */
    private void openPersonalCentre() {
        GrChangeCenterView.toShowView(driver.game, -1, 600, null);
        // Runs pending work so the home tab button is on screen before the click.
        driver.settle();
        step("click", "solsavio_personcenter_homepage");
    }

    /**
     * Returns the latest toast, so after a click that shows none it would return an older one.
     */
    private String registerInDialog(String account, String password) {
        step("type", "solsavio_account_register_account_dialog", account);
        step("type", "solsavio_account_register_password_dialog", password);
        step("click", "solsavio_account_register_log_dialog");
        return toast();
    }

    private void step(String... words) {
        driver.step(words);
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The address the web view on the screen was last told to load. */
    private String loadedUrl() {
        // Searches the screen on each call, so it follows whichever page is in front.
        return shadowOf(webView(driver.screen())).getLastLoadedUrl();
    }

    /**
     * Depth-first in child index order, returning the first shown WebView. A hidden WebView is
     * skipped, but its children are still searched because WebView is a ViewGroup.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
