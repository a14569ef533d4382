/*
 * Calls LoginService, SystemService and PayService directly against a new Server for each test,
 * then checks the ret codes and, through Server's accessors, what the server stored. setUp
 * installs the private key from do=getprivkey into ApplicationContext before any call tied to a
 * device. Server decrypts each request's uuid with the public half and answers -5 when that fails.
 * params() and the two helpers fix app id 1001 and zero agent and place ids.
 */
package com.solsavio.gamesdk.net.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solsavio.gamesdk.net.context.ApplicationContext;
import com.solsavio.gamesdk.net.model.AlipayOrderResult;
import com.solsavio.gamesdk.net.model.CoinInfo;
import com.solsavio.gamesdk.net.model.CommenHttpResult;
import com.solsavio.gamesdk.net.model.EncryptType;
import com.solsavio.gamesdk.net.model.KfAddress;
import com.solsavio.gamesdk.net.model.LoginInfo;
import com.solsavio.gamesdk.net.model.LoginReturn;
import com.solsavio.gamesdk.net.model.RegisterModel;
import com.solsavio.stub.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's services, called as GrLoginControl and GrControlCenter call them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * Server builds its sign secrets from this app id, and its APP_KEYS knows only 1001.
     */
    private static final String APP = "1001";

    private Server server;
    private final LoginService login = new LoginService();

    @Before
    public void setUp() throws Exception {
        server = Server.start();
        // as GrLoginControl.init: the served private key, and the device id it encrypts
        ApplicationContext.shareContext().constructPrivateKey(SystemService.getInstance().getPrivateKey(APP));
        onDevice("android-1-imei-1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Server keeps login history per decrypted device id, so switching UDID here makes later
     * history requests see another device.
     */
    private static void onDevice(String udid) {
        ApplicationContext.shareContext().UDID = udid;
    }

    private static HashMap<String, String> params() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("server_id", "1");
        map.put("appid", APP);
        map.put("agent_id", "0");
        map.put("placeid", "0");
        return map;
    }

    private RegisterModel register(String name, String pwd) throws Exception {
        return login.register(name, pwd, params(), "1.0", "0", "0");
    }

    private LoginReturn login(String name, String pwd) throws Exception {
        return login.login(name, pwd, EncryptType.no, APP, "0", "0");
    }

    @Test
    public void registerLoginHistoryAndPasswordChange() throws Exception {
        // Server.register refuses a taken name with -4 and a password under six characters with -6
        // ("123" has three). Success is ret 1.
        assertEquals(1, register("alice01", "secret1").getRet());
        assertNotEquals(1, register("alice01", "other99").getRet());
        assertNotEquals(1, register("bob0001", "123").getRet());

        // A login returns a new session id from Server.open. A wrong password gives -3 with a
        // message.
        LoginReturn session = login("alice01", "secret1");
        assertEquals(1, session.getRet());
        assertEquals("alice01", session.getUname());
        assertNotNull(session.getSessionid());
        LoginReturn wrong = login("alice01", "secret2");
        assertNotEquals(1, wrong.getRet());
        assertNotNull(wrong.getMsg());

        // the device's history holds the account, and its stored password logs in (auto login)
        List<LoginInfo> history = login.getHistoryAccount(APP, params(), "67");
        // Server.history lists the device's names in order of use, and each login or register
        // moves a name to the end, so the last entry is alice01. Its p is the MD5 of the stored
        // password. Account.matches treats any 32-character password as such an MD5, which is why
        // it logs in as EncryptType.md5.
        LoginInfo last = history.get(history.size() - 1);
        assertEquals("alice01", last.getU());
        assertEquals(1, login.login(last.getU(), last.getP(), EncryptType.md5, APP, "0", "0").getRet());
        onDevice("android-2-imei-2");
        List<LoginInfo> other = login.getHistoryAccount(APP, params(), "67");
        // Device 2 never registered or logged in, so its history is empty; null is accepted too.
        assertTrue(other == null || other.isEmpty());

        // changePassword needs the session's own account and the current password, and answers -1
        // if that is wrong. A new password of six or more characters replaces it, so only secret3
        // logs in afterwards.
        assertNotEquals(1, login.changePassword("alice01", "bad-old", "secret3", APP, session.getSessionid()).getRet());
        assertEquals(1, login.changePassword("alice01", "secret1", "secret3", APP, session.getSessionid()).getRet());
        assertNotEquals(1, login("alice01", "secret1").getRet());
        assertEquals(1, login("alice01", "secret3").getRet());
    }

    @Test
    public void forgottenPasswordByBoundPhone() throws Exception {
        String phone = "13800001234";
        register("carol01", "secret1");
        String sid = login("carol01", "secret1").getSessionid();
        // bindPhoneCode stores a six-digit code under the phone and notes the phone on the
        // session. bindPhone must send that code, which lastCode reads back, and then binds the
        // phone, so login reports bindPhone 1.
        assertEquals(1, login.bindPhoneCode("carol01", APP, phone, sid).getRet());
        assertEquals(1, login.bindPhone(APP, server.lastCode(phone), sid).getRet());
        assertEquals("1", login("carol01", "secret1").getBindPhone());

        // Recovery only works with the account's bound phone; any other number gives -2.
        assertNotEquals(1, login.findPasswordCode("carol01", "13900000000", APP).getRet());
        CommenHttpResult sent = login.findPasswordCode("carol01", phone, APP);
        assertEquals(1, sent.getRet());
        String code = server.lastCode(phone);
        // Codes run from 100000 to 999999, so 111111 could be the real code; the wrong code is
        // picked to differ from it.
        String wrongCode = code.equals("111111") ? "222222" : "111111";
        assertNotEquals(1, login.findPasswordCodeCheck("carol01", phone, wrongCode, APP, sent.getSessionid()).getRet());
        // A reset before a passed check is refused with -7. The check marks the recovery session
        // checked and removes the code, and a successful reset clears the mark again.
        assertNotEquals(1, login.findPassword("carol01", "newpass1", APP, sent.getSessionid()).getRet());
        assertEquals(1, login.findPasswordCodeCheck("carol01", phone, code, APP, sent.getSessionid()).getRet());
        assertEquals(1, login.findPassword("carol01", "newpass1", APP, sent.getSessionid()).getRet());
        assertEquals(1, login("carol01", "newpass1").getRet());
        assertNotEquals(1, login("carol01", "secret1").getRet());
    }

    @Test
    public void customerServiceCoinsAndUnpaidOrder() throws Exception {
        // Server.kf URL-encodes userName into contact_url; dave001 needs no escaping, so it
        // appears as is.
        KfAddress kf = SystemService.getInstance().getKfAddress(APP, "Example Game", "dave001", "r1", "Hero", "S1");
        assertEquals(1, kf.getRet());
        assertNotNull(kf.getPhonenum());
        assertTrue(kf.getContact_url().contains("userName=dave001"));

        CoinInfo coins = SystemService.getInstance().getGameCoinInfo(APP);
        assertEquals(1, coins.getRet());
        // Server's gameInfo answers exchange_rate "100", a positive number as required here.
        assertTrue(Integer.parseInt(coins.getExchange_rate()) > 0);

        PayService pay = new PayService();
        // Whichever pay action this uses, Server.order stores paymoney as money, state as unpaid,
        // and the same order id it answers, which the next lines check.
        AlipayOrderResult order = pay.UpmpUpload(APP, "k3y-example-game", "1", "6", "dave001", "0", "0", "ext-1", "0");
        assertNotNull(order.getOrderid());
        Map<String, String> taken = server.orders().get(0);
        assertEquals(order.getOrderid(), taken.get("orderid"));
        assertEquals("6", taken.get("money"));
        assertEquals("unpaid", taken.get("state"));
    }
}
