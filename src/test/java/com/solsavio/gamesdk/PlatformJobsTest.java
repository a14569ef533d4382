/*
 * Runs the host game through GameDriver under Robolectric against a new Server for each test, and
 * checks what each SDK job leaves behind. The checks cover dialogs and screen text, keys stored
 * and read back through ImageUtils, files on disk, records the server took, and views shown or
 * hidden as the main looper's clock moves on. Every test starts after the init step. shows() turns
 * a lookup that throws IllegalStateException into false, so an absent view and a hidden one read
 * alike.
 */
package com.solsavio.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratalix.sdk.bean.GameInfo;
import com.pridevio.jswz.GameDriver;
import com.solsavio.gamesdk.createpackage.GrCreatePackage;
import com.solsavio.gamesdk.dialog.GrKeFuDialog;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.stub.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/**
 * The version check, role data, the deep-link float, the WeChat callback class, the customer-service and
 * gift dialogs, and the role JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformJobsTest {

    private Server server;
    private GameDriver driver;

    @Before
    public void startGame() throws Exception {
        // Server.start points the JVM's HTTP and HTTPS proxies at this server, so any request the
        // driver's steps make, from init on, goes to it.
        server = Server.start();
        driver = new GameDriver();
        driver.step("init");
    }

    @After
    public void stopServer() {
        // Because the server is stopped after every test, the next test starts from a new Server
        // whose in-memory accounts, sessions and orders hold only the demo account.
        server.stop();
    }

    @Test
    public void newerVersionShowsTheUpdateHoldsLoginBackAndDownloadsIt() throws Exception {
        driver.step("version");
        // With no version published, Server.update answers ret 0, and the expected event carries
        // that 0.
        assertTrue(driver.game.events.contains("version check: 0"));

        // From here on, update answers ret 1 to any client whose sdk_version compares lower part
        // by part. For example, 1.5.0 against 1.4.9 first differs at 5 - 4 = 1 > 0. An equal or
        // higher version still gets ret 0.
        server.publishVersion("1.5.0");
        driver.step("version");
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(GameDriver.describe(driver.screen()).contains("新版本 1.5.0"));
        assertEquals(1, ImageUtils.getIntKeyForValue(driver.game, "solsavio_sdkversion_update_state"));
        driver.step("login");
        // The login step opens no other dialog over the pending update, so the latest dialog is
        // still the update dialog.
        assertEquals(update, ShadowDialog.getLatestDialog());

        // Confirming downloads the url that Server.update built from app id 1001 and the version,
        // /download/1001-1.5.0.apk. Server.route answers any /download/ path with a fixed prefix
        // plus that path, which is the file content expected below, saved as the package name plus
        // 1.5.0.apk.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        File apk = new File(Environment.getExternalStorageDirectory() + "/SolsavioDownload/",
                driver.game.getPackageName() + "1.5.0.apk");
        assertEquals("stand-in package /download/1001-1.5.0.apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void roleDataReachesTheServer() {
        // demo / 123456 is the account every Server is built with, and it takes the first uid,
        // 10001, which is why userid is expected as 10001.
        driver.step("login", "demo", "123456");
        driver.step("role");
        // Server.role keeps an upload's parameters minus sign and time, and only when its MD5 of
        // appid + time + mtype matches, so one entry here also shows the upload was signed that
        // way.
        Map<String, String> role = server.roles().get(0);
        assertEquals("r1", role.get("roleID"));
        assertEquals("hero", role.get("roleName"));
        assertEquals("10001", role.get("userid"));
        assertEquals("1001", role.get("appid"));
        // Both urls that Server.kf answers carry the query with roleName URL-encoded; hero needs
        // no escaping.
        assertTrue(ImageUtils.getStringKeyForValue(driver.game, "solsavio_kfaddress_url").contains("roleName=hero"));
    }

    @Test
    public void deepLinkShowsItsFloatForHalfAnHourAndBadQueriesAreIgnored() {
        // A type the game does not accept ("x") shows no float, even after two seconds of
        // main-looper time.
        driver.step("deeplink", "jswz://open?os=1&type=x");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(shows("solsavio_deeplink_IB"));

        // A valid link does not show its float at once. It is shown within one more second of
        // looper time, and gone again after another 30 minutes.
        driver.step("deeplink", "jswz://open?os=1&type=1");
        assertFalse(shows("solsavio_deeplink_IB"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shows("solsavio_deeplink_IB"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertFalse(shows("solsavio_deeplink_IB"));
    }

    @Test
    public void createPackageCopiesTheWeChatCallbackClass() throws Exception {
        // createPackage is expected to copy the asset WXPayEntryActivity.txt into the files
        // directory as WXPayEntryActivity.java. The length check stops an empty asset and an empty
        // copy from passing as equal.
        GrCreatePackage.getInstance().createPackage(driver.game);
        byte[] asset;
        try (InputStream in = driver.game.getAssets().open("WXPayEntryActivity.txt")) {
            asset = in.readAllBytes();
        }
        File copy = new File(driver.game.getFilesDir(), "WXPayEntryActivity.java");
        assertEquals(new String(asset, "UTF-8"), new String(Files.readAllBytes(copy.toPath()), "UTF-8"));
        assertTrue(copy.length() > 0);
    }

    @Test
    public void customerServiceAndGiftDialogsOpenSizedToTheScreen() {
        driver.step("login", "demo", "123456");
        driver.step("click", "solsavio_dialog_title_bar_button_right");
        // Landscape is set before the dialog is made, and the dialog's content width is then
        // expected to equal the display's height.
        RuntimeEnvironment.setQualifiers("+land");
        GrKeFuDialog kefu = GrKeFuControl.createKeFuDialog(driver.game);
        kefu.show();
        // Server.kf answers phonenum as "400-800-" plus the game id, so 1001 gives 400-800-1001.
        assertEquals("400-800-1001", ((TextView) driver.find("solsavio_kefu_phone_tv_dialog")).getText().toString());
        View content = ((ViewGroup) kefu.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(driver.game.getWindowManager().getDefaultDisplay().getHeight(), content.getLayoutParams().width);
        kefu.dismiss();

        GrGiftControl.createGiftDialog(driver.game).show(driver.game.getFragmentManager(), "gift");
        driver.settle();
        // the gift list opens on the tab last chosen
        driver.step("click", "solsavio_rbtn_gift_allgift");
        // 新手礼包 is the first entry of Server's GIFTS, so finding it shows the list came from the
        // server.
        assertTrue(GameDriver.describe(driver.screen()).contains("新手礼包"));
    }

    @Test
    public void gameInfoReadsTheRoleJson() {
        // The expected parsing: a number (12) reads back as a string, and a null value, a missing
        // key (zoneName) or text that is not JSON all read as "0".
        GameInfo info = new GameInfo("{\"type\":\"levelUp\",\"roleId\":\"r1\",\"roleLevel\":12,\"vip\":null}");
        assertTrue(info.isLevelUp());
        assertEquals("r1", info.getRoleId());
        assertEquals("12", info.getRoleLevel());
        assertEquals("0", info.getVip());
        assertEquals("0", info.getZoneName());
        assertEquals("0", new GameInfo("not json").getRoleId());
    }

    private boolean shows(String id) {
        try {
            return driver.find(id).isShown();
        } catch (IllegalStateException e) {
            return false;
        }
    }
}
