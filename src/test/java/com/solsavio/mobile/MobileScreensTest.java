/*
 * Drives the mobile family's register, password-recovery and control-centre flows with the
 * connector on the GRSDK channel. The checks cover toasts, the stored MD5 password, the passwords
 * the Server accepts afterwards, and the page each control-centre entry starts. setUp resets the
 * connector and picks the channel before the driver is built, so each test connects anew;
 * Server.platform treats the GRSDK channel key as its own platform. assertPage reads the page
 * number from the started intent, then settles and checks the top activity.
 */
package com.solsavio.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.pridevio.jswz.GameDriver;
import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.gamesdk.activity.ControlCenterActivity;
import com.solsavio.gamesdk.net.model.EncryptType;
import com.solsavio.gamesdk.net.service.LoginService;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.net.utilss.MD5;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.gamesdk.widget.GrChangeCenterView;
import com.solsavio.stub.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The mobile family's screens, opened as the connector's own platform opens them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileScreensTest {

    private Server server;
    private GameDriver driver;

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        // Clearing the static mInstance by reflection drops any connector left from an earlier
        // test in the same JVM, so connect init builds one for the channel chosen next.
        Field connector = GrConnectSDK.class.getDeclaredField("mInstance");
        connector.setAccessible(true);
        connector.set(null, null);
        GameDriver.channel("GRSDK");
        driver = new GameDriver();
        driver.step("connect", "init");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerThenRecoverThePasswordByPhone() throws Exception {
        // Both values come from the clock. The phone is 139 plus eight digits from 10000000 up: a
        // remainder of 1234 gives 13910001234, eleven digits starting with 1, which is the form
        // Server's phone checks require.
        String name = "mob" + System.nanoTime() % 100000000;
        String phone = "139" + (10000000 + System.nanoTime() % 90000000);
        GrControlCenter.getInstance().login(driver.game, false, null);
        driver.settle();
        GrRegisterControl.createRegisterDialog(driver.game).show();
        driver.type("gr_account_register_account_dialog", name);
        driver.type("gr_account_register_password_dialog", "first1");
        driver.step("click", "gr_account_register_log_dialog");
        // Registering also logs in, so the session name is the new account and the stored password
        // is the MD5 of what was typed.
        assertEquals(name, GrBaseInfo.gSessionObj.getUname());  // registered, then logged in
        assertEquals(MD5.getMD5String("first1"), ImageUtils.getStringKeyForValue(driver.game, "solsavio_password"));

        // The phone has to be bound first, because Server.recoveryCode answers -2 for a phone the
        // account has not bound.
        GrLoginControl.getInstance().startGetBindingCode(driver.game, phone);
        GrLoginControl.getInstance().startGetBinding(driver.game, server.lastCode(phone));

        GrForgetPwdControl.createForgetPwdDialog(driver.game).show();
        driver.type("gr_forgetpwd_account_dialog", name);
        driver.type("gr_forgetpwd_phone_dialog", phone);
        driver.step("click", "gr_getcode_forgetpwd_dialog");
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
        // lastCode reads the code Server stored for this phone when the get-code button was
        // pressed.
        driver.type("gr_code_forgetpwd_dialog", server.lastCode(phone));
        driver.step("click", "gr_account_forgetpwd_log_dialog");
        driver.type("gr_setpwd_account_dialog", "second2");  // the set-password dialog
        driver.type("gr_setpwd_password_dialog", "second2");
        driver.step("click", "gr_setpwd_log_dialog");
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        // After the reset, the stored password is the MD5 of the new one, and the server accepts
        // the new password directly.
        assertEquals(MD5.getMD5String("second2"), ImageUtils.getStringKeyForValue(driver.game, "solsavio_password"));
        assertEquals(1, new LoginService().login(name, "second2", EncryptType.no, "1001", "0", "0").getRet());
    }

    @Test
    public void controlCentreOpensItsPagesAndChangesThePassword() throws Exception {
        driver.step("connect", "login", "demo", "123456");
        final List<Integer> changed = new ArrayList<Integer>();
        GrControlCenter.getInstance().changePassword(driver.game, "demo", "123456", "654321",
                new SolsaVioCallBackListener.OnCallbackListener() {
                    @Override
                    public void callback(int code) {
                        changed.add(code);
                    }
                });
        driver.settle();
        // The callback is expected to get -83, and the server then accepts 654321, so this code
        // comes with a completed change.
        assertEquals(-83, (int) changed.get(0));
        assertEquals(1, new LoginService().login("demo", "654321", EncryptType.no, "1001", "0", "0").getRet());
        // a dialog handed to the control centre closes the one it held
        Dialog held = new Dialog(driver.game);
        GrControlCenter.getInstance().setmDialog(held);
        held.show();
        GrControlCenter.getInstance().setmDialog(new Dialog(driver.game));
        assertFalse(held.isShowing());

        // payForCoin is expected to return 0, leave the count 600 under productCount in the
        // transfer info for page 9001, and start that page.
        assertEquals(0, GrControlCenter.getInstance().payForCoin(driver.game, 600, "order", "1", null));
        assertEquals(600, GrChangeCenterView.getTransferInfo(9001).getValueByKey("productCount"));
        assertPage(9001);
        GrControlCenter.getInstance().register(driver.game);
        assertPage(100);
        GrControlCenter.getInstance().enterAppBBS(driver.game);
        assertPage(200);
        GrControlCenter.getInstance().enterForgetPwdCenter(driver.game);
        assertPage(604);
        GrControlCenter.getInstance().enterPersonalCenter(driver.game);
        assertPage(600);
    }

    /**
     * Reads the INTENT_VIEW extra of the next started activity (0 when absent), then settles so
     * that activity becomes the driver's top one.
     */
    private void assertPage(int page) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(page, started.getIntExtra(GrChangeCenterView.INTENT_VIEW, 0));
        driver.settle();
        assertTrue(driver.top instanceof ControlCenterActivity);
    }
}
