/*
 * Checks what the init step, which calls grInitSDK, leaves behind: the app id and key in
 * GrBaseInfo's static fields, the customer-service contacts in shared preferences, pause and
 * resume forwarded to the game's event log, and the screen-orientation setting. A Server is
 * started before and stopped after each test. The second test stops it before init, so the
 * contacts request cannot be answered, and checks that values stored earlier are reset.
 */
package com.solsavio.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.pridevio.jswz.GameDriver;
import com.solsavio.gamesdk.base.R;
import com.solsavio.gamesdk.net.status.GrBaseInfo;
import com.solsavio.gamesdk.utils.ImageUtils;
import com.solsavio.stub.server.Server;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * grInitSDK as the game calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class InitTest {

    private Server server;

    @Before
    public void startServer() throws Exception {
        server = Server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void initFillsBaseInfoStoresContactsAndForwardsLifecycle() {
        GameDriver driver = new GameDriver();
        driver.step("init");

        assertEquals("1001", GrBaseInfo.gAppId);
        assertEquals("k3y-example-game", GrBaseInfo.gAppKey);
        // A non-zero id shows the library's resources resolve in this test build.
        assertNotEquals(0, R.layout.solsavio_login);
        assertTrue(ImageUtils.getStringKeyForBoolValue(driver.game, "solsavio_is_activated"));
        assertEquals("400-800-1001", ImageUtils.getStringKeyForValue(driver.game, "solsavio_kfaddress_phonenum"));
        assertTrue(ImageUtils.getStringKeyForValue(driver.game, "solsavio_kfaddress_url").contains("gameid=1001"));
        // State 1 is what a reachable server leaves; the second test expects the same after a
        // failure.
        assertEquals(1, ImageUtils.getIntKeyForValue(driver.game, "solsavio_kfaddress_state"));

        driver.controller.pause().resume();
        List<String> events = driver.game.events;
        // The pause and resume just driven are the last two events, in that order.
        assertEquals("event: onPause", events.get(events.size() - 2));
        assertEquals("event: onResume", events.get(events.size() - 1));

        GrPlatform.sharedInstance().grSetScreenOrientation(GrPlatform.SCREEN_ORIENTATION_LANDSCAPE);
        // The SDK's landscape constant is stored as Android's ActivityInfo constant.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, GrBaseInfo.screenOrientation);
    }

    @Test
    public void unreachableContactsServerResetsStoredContacts() {
        GameDriver driver = new GameDriver();
        ImageUtils.setSharePreferences(driver.game, "solsavio_kfaddress_phonenum", "old");
        // Values unlike those a reachable server gives, so a reset is visible.
        ImageUtils.setSharePreferences(driver.game, "solsavio_kfaddress_state", 2);
        server.stop();

        driver.step("init");

        assertEquals("", ImageUtils.getStringKeyForValue(driver.game, "solsavio_kfaddress_phonenum"));
        assertEquals(1, ImageUtils.getIntKeyForValue(driver.game, "solsavio_kfaddress_state"));
    }
}
