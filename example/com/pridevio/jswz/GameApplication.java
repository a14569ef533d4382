package com.pridevio.jswz;

import android.app.Application;

/**
 * The host game's Application.
 */
public class GameApplication extends Application {
}
