/*
 * Mirrors the host activity's lifecycle and result methods one for one, so an implementer receives
 * each event with the same arguments the activity got.
 */
package com.solsavio.gamesdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 宿主 Activity 的生命周期回调，由 GrPlatform 转发
 */
public interface SolsaVioActivityCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onPause();

    void onResume();

    void onNewIntent(Intent intent);

    void onStop();

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);

    void onSaveInstanceState(Bundle outState);

    void onRestart();
}
