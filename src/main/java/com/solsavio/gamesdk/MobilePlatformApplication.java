package com.solsavio.gamesdk;

import android.app.Application;

/**
 * Application base class for the host game. getApp() is null until the host's Application, a
 * subclass of this one, has been created.
 */
public class MobilePlatformApplication extends Application {

    private static MobilePlatformApplication sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
    }

    public static MobilePlatformApplication getApp() {
        return sApp;
    }
}
