package com.channel.stub;

import android.app.Activity;

/**
 * Stand-in for the third-party channel SDK that the SolsavioUser and SolsavioPay plugins drive: its
 * account login and logout, its exit dialog, its role-data report and its payment. The real SDK
 * cannot be had here. Each call answers at once on the activity's UI thread: login with one fixed
 * channel user, logout and exit as confirmed, payment as not paid.
 */
public class ChannelSdk {

    /** The channel user the login answers with. */
    public static final String USER_ID = "ch10001";
    public static final String USER_NAME = "channel_user";

    public interface LoginListener {
        void onLogin(String userId, String userName);
    }

    public interface PayListener {
        void onPayResult(boolean paid);
    }

    public static void login(Activity activity, final LoginListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onLogin(USER_ID, USER_NAME);
            }
        });
    }

    public static void logout(Activity activity, Runnable done) {
        activity.runOnUiThread(done);
    }

    /** The channel's exit dialog: confirmed at once. */
    public static void exit(Activity activity, Runnable confirmed) {
        activity.runOnUiThread(confirmed);
    }

    /** The channel's payment: never paid here. */
    public static void pay(Activity activity, String orderId, int price, final PayListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onPayResult(false);
            }
        });
    }

    /** Role data the game reports to the channel: taken and not sent anywhere. */
    public static void submitRoleData(String roleId, String roleName, String roleLevel, String serverId,
            String serverName) {
    }
}
