/*
 * Builds the example game's one screen and turns each step name into an SDK call. onCreate lays
 * out a scrolling column with one button per step label and hands both SDKs the creation event.
 * run picks a GrPlatform call from the first word, or passes "connect ..." steps to connect, which
 * drives GrConnectSDK. Every answer comes back through an anonymous listener, ConnectLog or
 * LifecycleLog, and is written out by report. The lifecycle overrides pass each host callback on
 * to GrPlatform, GrConnectSDK or both, so both SDKs follow this activity's lifecycle.
 */
package com.pridevio.jswz;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsavio.game.sdk.GRPayParams;
import com.solsavio.game.sdk.GRUserExtraData;
import com.solsavio.game.sdk.connect.GrConnectSDK;
import com.solsavio.game.sdk.verify.GRToken;
import com.solsavio.gamesdk.GrControlCenter;
import com.solsavio.gamesdk.GrPlatform;
import com.solsavio.gamesdk.SolsaVioActivityCallback;
import com.solsavio.gamesdk.SolsaVioCallBackListener;
import com.solsavio.gamesdk.fragmentdialog.GrExitDiglogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The example game's one screen: a button for each SDK call, and a log of what the SDK answers.
 */
public class GameActivity extends Activity {

    /** Everything the SDK reported to the game, in order. */
    public final List<String> events = new ArrayList<String>();
    /**
     * The on-screen log that report appends to; it exists only once onCreate has run, and as a
     * view it may only be touched on the UI thread.
     */
    private TextView mLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        // Each label is also the step's words: the button splits it on single spaces, so "pay 600"
        // becomes run("pay", "600") and "connect pay 6" becomes run("connect", "pay", "6"). The
        // "deeplink" step has no button, because it needs an address argument and is reached only
        // by calling run directly.
        for (final String step : new String[]{"init", "version", "login", "account", "pay 600", "logout",
                "register", "forgot", "bbs", "web", "role", "exit", "connect init", "connect login", "connect pay 6",
                "connect role", "connect logout", "connect exit"}) {
            Button button = new Button(this);
            button.setText(step);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the final loop variable, so each button keeps its own
                    // label.
                    run(step.split(" "));
                }
            });
            buttons.addView(button);
        }
        mLog = new TextView(this);
        buttons.addView(mLog);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(buttons);
        setContentView(scroll);
        // Both SDKs get the creation event after the content view is set, with the bundle as
        // received (null on a first start).
        GrPlatform.sharedInstance().onCreate(savedInstanceState);
        GrConnectSDK.getInstance().onCreate(savedInstanceState);
    }

    /** Runs one step: its name, then its arguments. */
    public void run(String... step) {
        final GrPlatform platform = GrPlatform.sharedInstance();
        // Only the first word selects the step; the later words are arguments, and steps that take
        // none ignore any extras.
        String name = step[0];
        if ("init".equals(name)) {
            // The LifecycleLog given here makes the lifecycle events the SDK hands back appear as
            // "event: ..." lines. The version is reported as soon as the call returns, without
            // waiting for a callback.
            platform.grInitSDK(this, new LifecycleLog());
            platform.grPrintVersion();
            report("init: version " + platform.getVersion());
        } else if ("version".equals(name)) {
            platform.grCheckVersion(this, new SolsaVioCallBackListener.OnCallbackListener() {
                @Override
                public void callback(int code) {
                    report("version check: " + code);
                }
            });
        } else if ("login".equals(name)) {
            platform.grLogin(this, new SolsaVioCallBackListener.OnLoginProcessListener() {
                @Override
                public void finishLoginProcess(int code) {
                    // The account is read only when the code is 0, so a failed login logs just its
                    // code.
                    report("login: " + code + (code == 0 ? " as " + platform.grGetAccount(GameActivity.this) : ""));
                }

                @Override
                public void finishLogoutProcess(int code) {
                    report("logout from the login dialog: " + code);
                }
            });
        } else if ("account".equals(name)) {
            // Reads the SDK's login state as it is right now; a login still in progress is not
            // waited for.
            report("account: logged in " + platform.grIsLogined(this) + ", account " + platform.grGetAccount(this)
                    + ", uid " + platform.grGetUid() + ", session " + platform.grGetSessionId(this)
                    + ", auto login " + platform.grIsAutoLogin(this));
        } else if ("pay".equals(name)) {
            // A missing amount defaults to 600, and a non-numeric one makes Integer.parseInt throw
            // NumberFormatException out of run. The same number is both the amount and the start
            // of the product name, e.g. "pay 50" sends 50 with "50 coins".
            int coins = step.length > 1 ? Integer.parseInt(step[1]) : 600;
            platform.grPay(this, coins, coins + " coins", "1", "hero", new SolsaVioCallBackListener.OnPayProcessListener() {
                @Override
                public void finishPayProcess(int code) {
                    report("pay: " + code);
                }
            });
        } else if ("logout".equals(name)) {
            platform.grLogout(this, new SolsaVioCallBackListener.OnCallbackListener() {
                @Override
                public void callback(final int code) {
                    // the SDK calls back on its logout thread: the log is a view
                    runOnUiThread(new Runnable() {
                        public void run() {
                            report("logout: " + code + ", logged in " + platform.grIsLogined(GameActivity.this));
                        }
                    });
                }
            });
        } else if ("register".equals(name)) {
            // register, forgot, bbs and web only hand the activity to the SDK and report nothing,
            // so what they open shows on screen, not in events.
            platform.grRegister(this);
        } else if ("forgot".equals(name)) {
            platform.grEnterForgetPwdCenter(this);
        } else if ("bbs".equals(name)) {
            platform.grEnterAppBBS(this);
        } else if ("web".equals(name)) {
            platform.grEnterAppWeb(this);
        } else if ("role".equals(name)) {
            // The same role values go first to grSetGamePlayerInfo, then to grUpData. grUpData
            // carries whatever uid the SDK holds at that moment, so running this step before a
            // login sends the uid as it is then.
            platform.grSetGamePlayerInfo(this, "r1", "hero", "server1");
            platform.grUpData(this, 3, "0", "1", "server1", platform.grGetUid(), "r1", "hero", "12", "600");
            report("role: sent");
        } else if ("deeplink".equals(name)) {
            // the game hands the SDK the address it was opened with
            GrControlCenter.getInstance().setDeeplink(new Intent(Intent.ACTION_VIEW, Uri.parse(step[1])));
        } else if ("exit".equals(name)) {
            // Only exitSuccess reports, with the code the SDK passes to it.
            platform.grExit(this, new GrExitDiglogFragment.GrExitListener() {
                @Override
                public void exitSuccess(int code) {
                    report("exit: " + code);
                }
            });
        } else if ("connect".equals(name) && step.length > 1) {
            // A bare "connect" with no second word falls through to the unknown-step line below.
            connect(step);
        } else {
            // Unrecognised names are logged rather than thrown, so a mistyped step still shows up
            // in events.
            report("unknown step: " + name);
        }
    }

    /** The channel connector's steps: "connect init", "connect login", "connect pay N", "connect role", ... */
    private void connect(String... step) {
        // step[0] is always "connect" here, because run calls this only when a second word exists;
        // step[1] chooses the connector call.
        GrConnectSDK connector = GrConnectSDK.getInstance();
        String name = step[1];
        if ("init".equals(name)) {
            // ConnectLog is the only listener this class gives the connector, so the connector's
            // answers to the later connect steps are logged through it.
            connector.initSDK(this, new ConnectLog());
        } else if ("login".equals(name)) {
            connector.sdkLogin(this);
        } else if ("pay".equals(name)) {
            GRPayParams params = new GRPayParams();
            // The price defaults to 6, and the name and description are built from the value just
            // stored: "connect pay 12" gives price 12 and "12 coins" for both. Order ID and
            // extension stay unset here.
            params.setPrice(step.length > 2 ? Integer.parseInt(step[2]) : 6);
            params.setProductName(params.getPrice() + " coins");
            params.setProductDesc(params.getPrice() + " coins");
            params.setServerId("1");
            params.setRoleName("hero");
            params.setRoleLevel(1);
            connector.sdkPay(this, params);
        } else if ("role".equals(name)) {
            GRUserExtraData data = new GRUserExtraData();
            // Uses the same type value 3 and role name as the plain "role" step's grUpData call.
            data.setDataType(3);
            data.setServerID("1");
            data.setServerName("server 1");
            data.setRoleID("r1");
            data.setRoleName("hero");
            data.setRoleLevel("1");
            data.setMoneyNum("0");
            connector.submitExtendData(this, data);
        } else if ("logout".equals(name)) {
            connector.sdkLogout(this);
        } else if ("exit".equals(name)) {
            connector.sdkExit(this);
        } else {
            // Names the whole "connect ..." step, so this line can be told apart from run's own
            // unknown-step line.
            report("unknown step: connect " + name);
        }
    }

    /**
     * Writes each line to three places in order: the events list (ExampleLauncher prints the lines
     * each step added), the on-screen log, then standard output with a "[game]" prefix. Callers on
     * other threads must switch to the UI thread first, as the logout callback does.
     */
    public void report(String line) {
        events.add(line);
        mLog.append(line + "\n");
        System.out.println("[game] " + line);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // grOnResume also hands onResume to the SDK's lifecycle callbacks
        GrPlatform.sharedInstance().grOnResume();
        GrConnectSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unlike onResume, pause reaches GrPlatform twice, through onPause and then grOnPause,
        // before the connector gets it.
        GrPlatform.sharedInstance().onPause();
        GrPlatform.sharedInstance().grOnPause();
        GrConnectSDK.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroy follows the same pattern as pause: GrPlatform's onDestroy, then grOnDestroy,
        // then the connector.
        GrPlatform.sharedInstance().onDestroy();
        GrPlatform.sharedInstance().grOnDestroy();
        GrConnectSDK.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both SDKs receive every result with the same request code, whichever of them started the
        // activity.
        GrPlatform.sharedInstance().onActivityResult(requestCode, resultCode, data);
        GrConnectSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GrPlatform.sharedInstance().onConfigurationChanged(newConfig);
        GrConnectSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        // onStart, onRestart, onStop, onNewIntent and onSaveInstanceState are forwarded to the
        // connector only; GrPlatform gets no call for them here.
        super.onStart();
        GrConnectSDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GrConnectSDK.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GrConnectSDK.getInstance().onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GrConnectSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        GrConnectSDK.getInstance().onSaveInstanceState(outState);
    }

    /** Logs each callback the channel connector gives the game. */
    private class ConnectLog implements GrConnectSDK.GrSDKCallBack {
        public void onInitResult(int resultcode) { report("connect init: " + resultcode); }
        /**
         * Prints the token's numeric user id, followed by its user name in parentheses.
         */
        public void onLoginResult(GRToken token) {
            report("connect login: user " + token.getUserID() + " (" + token.getUsername() + ")");
        }
        public void onLogoutResult(int resultcode) { report("connect logout: " + resultcode); }
        public void onPayResult(int resultcode) { report("connect pay: " + resultcode); }
        public void onExit() { report("connect exit"); }
        public void onInitUserPluginResult(int resultCode) { report("connect user plugin: " + resultCode); }
    }

    /** Logs each lifecycle event that the SDK hands back to the game. */
    private class LifecycleLog implements SolsaVioActivityCallback {
        /**
         * Each callback logs only the event's name and drops its arguments, such as request codes,
         * intents and bundles.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) { report("event: onActivityResult"); }
        public void onBackPressed() { report("event: onBackPressed"); }
        public void onCreate(Bundle savedInstanceState) { report("event: onCreate"); }
        public void onStart() { report("event: onStart"); }
        public void onPause() { report("event: onPause"); }
        public void onResume() { report("event: onResume"); }
        public void onNewIntent(Intent intent) { report("event: onNewIntent"); }
        public void onStop() { report("event: onStop"); }
        public void onDestroy() { report("event: onDestroy"); }
        public void onConfigurationChanged(Configuration newConfig) { report("event: onConfigurationChanged"); }
        public void onSaveInstanceState(Bundle outState) { report("event: onSaveInstanceState"); }
        public void onRestart() { report("event: onRestart"); }
    }
}
