package com.pridevio.jswz;

import android.content.Context;

import com.solsavio.game.sdk.GRSDK;
import com.solsavio.gamesdk.MobilePlatformApplication;

/**
 * The host game's Application: it hands the application hooks to the connector framework.
 */
public class GameApplication extends MobilePlatformApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        GRSDK.getInstance().onAppAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GRSDK.getInstance().onAppCreate(this);
    }
}
