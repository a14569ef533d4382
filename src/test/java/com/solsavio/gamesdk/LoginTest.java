/*
 * Plays login and the account calls around it through GameDriver's game activity, against a Server
 * started before each test, after init. Tests read the example game's listener results from
 * driver.game.events, a list of strings such as "login: 0 as demo", through events() and
 * lastEvent(). Some call GrPlatform or GrControlCenter directly with their own listeners and then
 * settle, so posted work and callbacks run before the checks. The notice download test reaches
 * into GrDownUtil's private thread pool to wait for two downloads to finish.
 */
package com.solsavio.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pridevio.jswz.GameDriver;
import com.solsavio.gamesdk.activity.GrGameNotifyActivity;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.dialog.GrLoginDialog;
import com.solsavio.gamesdk.floatView.GrFloatView;
import com.solsavio.gamesdk.net.utilss.MD5;
import com.solsavio.gamesdk.netControl.GrDownUtil;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Login, the game notice, the account queries, logout, exit, switching account and changing the password,
 * played through GameActivity against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    private Server server;
    private GameDriver driver;
    /**
     * One platform singleton, shared by every test here.
     */
    private final GrPlatform platform = GrPlatform.sharedInstance();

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

    private List<String> events() {
        return driver.game.events;
    }

    private String lastEvent() {
        // null when nothing has been logged, so callers can compare without an index error.
        return events().isEmpty() ? null : events().get(events().size() - 1);
    }

    @Test
    public void loginShowsTheDialogRefusesBadInputAndStoresTheSession() {
        driver.step("login");
        // a device without history gets a quickly registered account filled in
        String quick = ((EditText) driver.find("solsavio_account_login_account")).getText().toString();
        assertTrue(quick, quick.startsWith("gr"));
        // Ticking show-password switches the field to a visible-password text input.
        driver.step("click", "solsavio_cbox_showpwd");
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) driver.find("solsavio_account_login_password")).getInputType());

        driver.step("login", "ab", "123456");
        assertEquals(driver.game.getString(R.string.solsavio_solsavioAcount_check),
                ShadowToast.getTextOfLatestToast());
        driver.step("login", "demo", "12");
        assertEquals(driver.game.getString(R.string.solsavio_password_null),
                ShadowToast.getTextOfLatestToast());
        // With only one event logged, neither refused input produced a login callback.
        assertEquals(1, events().size());

        driver.step("login", "demo", "wrong-password");
        // A wrong password shows the server's message, the listener gets -4, the SDK stays logged
        // out and the dialog stays open for another try.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("login: -4", lastEvent());
        assertFalse(platform.grIsLogined(driver.game));
        assertTrue(GrLoginDialog.getInstance().isShowing());

        driver.step("login", "demo", "123456");
        assertEquals("login: 0 as demo", lastEvent());
        assertFalse(GrLoginDialog.getInstance().isShowing());
        // A good login closes the dialog, reports 0 with the account name and brings up the
        // floating button.
        assertTrue(GrFloatView.getInstance().isShowing());
        // the password is kept as its MD5 (which the login also takes), never in plain text
        assertEquals(MD5.getMD5String("123456"), ImageUtils.getStringKeyForValue(driver.game, "solsavio_password"));

        // the next login offers the device's accounts, the last one filled in
        driver.step("login");
        assertEquals("demo", ((EditText) driver.find("solsavio_account_login_account")).getText().toString());
        // The more button opens a popup of the accounts used on the device; two are listed here.
        driver.step("click", "solsavio_account_login_more");
        PopupWindow history = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(history.isShowing());
        assertEquals(2, ((ListView) history.getContentView()).getAdapter().getCount());
    }

    @Test
    public void networkFailureReachesTheListener() {
        driver.step("login");
        // Stopping the server after the dialog is up makes the login request itself fail.
        server.stop();
        driver.step("login", "demo", "123456");
        assertEquals(driver.game.getString(R.string.solsavio_network_error),
                ShadowToast.getTextOfLatestToast());
        // The network failure reaches the game's listener as -3, along with the toast.
        assertEquals("login: -3", lastEvent());
    }

    @Test
    public void eachNoticeDownloadIsToldItsOwnLength() throws Exception {
        // The private static field es holds GrDownUtil's download pool, read here to wait on its
        // finished tasks.
        Field pool = GrDownUtil.class.getDeclaredField("es");
        pool.setAccessible(true);
        ThreadPoolExecutor downloads = (ThreadPoolExecutor) pool.get(null);
        // Counting from the tasks already done, so earlier downloads do not end the wait below.
        long done = downloads.getCompletedTaskCount();
        Map<String, Integer> lengths = new HashMap<String, Integer>();
        GrDownUtil.OnDownCompelet told = (url, object, length, context) -> lengths.put(url, length);
        GrDownUtil.down(driver.game, null, GrDownUtil.TYPE_JSON, "http://api.gamesdk.example/download/a", told);
        GrDownUtil.down(driver.game, null, GrDownUtil.TYPE_JSON, "http://api.gamesdk.example/download/abc", told);
        // Waits until both downloads added above have run on the pool.
        while (downloads.getCompletedTaskCount() < done + 2) {
            Thread.sleep(10);
        }
        // Idling the main looper runs completion work posted there, before lengths is read.
        shadowOf(Looper.getMainLooper()).idle();
        // each answer is "stand-in package " and the path
        assertEquals(28, (int) lengths.get("http://api.gamesdk.example/download/a"));
        assertEquals(30, (int) lengths.get("http://api.gamesdk.example/download/abc"));
    }

    @Test
    public void noticeIsShownBeforeTheLoginDialog() {
        server.publishNotice();
        final List<Integer> registered = new ArrayList<Integer>();
        // Calls grLogin directly with a listener for the quick-register result, which is not sent
        // until the notice is gone.
        platform.grLogin(driver.game, null, new SolsaVioCallBackListener.OnCallbackListener() {
            @Override
            public void callback(int code) {
                registered.add(code);
            }
        });
        driver.settle();
        // With a notice published, login opens the notice activity first.
        assertTrue(driver.top instanceof GrGameNotifyActivity);
        ViewGroup notice = (ViewGroup) ((ViewGroup) driver.top.findViewById(R.id.solsavio_img_gamenotife)).getChildAt(0);
        ImageView image = (ImageView) notice.getChildAt(0);
        // Up to 50 settles for the picture to decode; the loop ends as soon as a bitmap is set.
        for (int i = 0; i < 50 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            driver.settle(); // the picture comes through GrDownUtil's own pool
        }
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        // The login dialog is not shown while the notice is up.
        assertFalse(ShadowDialog.getLatestDialog() instanceof GrLoginDialog);

        Activity noticePage = driver.top;
        noticePage.onBackPressed();
        driver.settle();
        // Back closes the notice, and only then does the login dialog appear.
        assertTrue(noticePage.isFinishing());
        assertTrue(GrLoginDialog.getInstance().isShowing());
        // the dialog filled in a quickly registered account and told the register listener
        assertEquals("[0]", registered.toString());
    }

    @Test
    public void storedAccountLogsInWithoutTheDialog() {
        ImageUtils.setSharePreferences(driver.game, "solsavio_login", true);
        ImageUtils.setSharePreferences(driver.game, "solsavio_account", "demo");
        // A stored login flag, account and MD5 password are enough to log in without showing the
        // dialog.
        ImageUtils.setSharePreferences(driver.game, "solsavio_password", MD5.getMD5String("123456"));
        driver.step("login");
        assertEquals("login: 0 as demo", lastEvent());
        // Logging in this way leaves the stored MD5 as it was.
        assertEquals(MD5.getMD5String("123456"), ImageUtils.getStringKeyForValue(driver.game, "solsavio_password"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof GrLoginDialog);
        assertTrue(GrFloatView.getInstance().isShowing());

        // A stored value that is not the password's MD5 fails the login, reported as -100.
        ImageUtils.setSharePreferences(driver.game, "solsavio_password", "654321");
        driver.step("login");
        assertEquals("login: -100", lastEvent());
    }

    @Test
    public void logoutEndsTheSessionAndTheQueriesFollow() {
        driver.step("login", "demo", "123456");
        // Auto login is turned on so the account query below can show logout turning it off.
        platform.setAutoLogin(driver.game, true);
        driver.step("account");
        // session must be 32 word characters, as the query reports it.
        assertTrue(lastEvent(), lastEvent().matches("account: logged in true, account demo, uid 10001, session \\w{32}, auto login true"));

        final List<String> seen = new ArrayList<String>();
        platform.grLogout(driver.game, new SolsaVioCallBackListener.OnCallbackListener() {
            @Override
            public void callback(int code) {
                seen.add(code + "");
            }
        });
        driver.settle();
        // The logout listener gets -81, once.
        assertEquals("[-81]", seen.toString());
        driver.step("account");
        // After logout the query shows no account, uid or session, and auto login turned off.
        assertEquals("account: logged in false, account , uid null, session null, auto login false", lastEvent());
    }

    @Test
    public void exitAsksFirst() {
        driver.step("exit");
        driver.step("click", "solsavio_exit_cencal");
        // Cancelling exit logs nothing, so the game keeps running.
        assertEquals(1, events().size());
        driver.step("exit");
        driver.step("click", "solsavio_exit_sure");
        // Confirming exit reports 0 to the game's listener.
        assertEquals("exit: 0", lastEvent());
    }

    @Test
    public void changePasswordThenSwitchAccount() {
        driver.step("login", "demo", "123456");
        final List<Integer> codes = new ArrayList<Integer>();
        SolsaVioCallBackListener.OnCallbackListener changed = new SolsaVioCallBackListener.OnCallbackListener() {
            @Override
            public void callback(int code) {
                codes.add(code);
            }
        };
        GrControlCenter.getInstance().changePassword(driver.game, "demo", "wrong-password", "654321", changed);
        driver.settle();
        GrControlCenter.getInstance().changePassword(driver.game, "demo", "123456", "654321", changed);
        driver.settle();
        // The wrong old password gets -84, the right one -83; both results go to the same list.
        assertEquals("[-84, -83]", codes.toString());

        // switchAccount's listener is added to the same list, so its login results follow the
        // password codes.
        GrControlCenter.getInstance().switchAccount(driver.game, new SolsaVioCallBackListener.OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code) {
                codes.add(code);
            }

            @Override
            public void finishLogoutProcess(int code) {
            }
        });
        driver.settle();
        driver.step("login", "demo", "123456");
        driver.step("login", "demo", "654321");
        // After the switch the old password is refused with -4 and the new one logs in with 0, so
        // the change reached the server.
        assertEquals("[-84, -83, -4, 0]", codes.toString());
    }
}
