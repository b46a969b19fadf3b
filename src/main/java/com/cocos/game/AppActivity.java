/*
 * Runs the game as its Android activity and passes every lifecycle, result, permission,
 * configuration and saved-state callback to PlatformSDK, always after the engine's own handling.
 * onCreate stores the activity and a start time in statics, registers the script bridge, then
 * starts PlatformSDK. JsJavaBridge and MyUtils reach the activity only through the static
 * instance, so no script call can be served before onCreate. Back and other key presses go to
 * PlatformSDK first, and PlatformSDK decides what happens next.
 */
package com.cocos.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cocos.lib.CocosActivity;

/**
 * The program's activity: hands the script channel to JsJavaBridge and each lifecycle callback to PlatformSDK.
 */
public class AppActivity extends CocosActivity {

    /**
     * Set in onCreate and never cleared in this class. JsJavaBridge passes it to every PlatformSDK
     * call and MyUtils reads system services from it, so it is null until the first onCreate.
     */
    public static AppActivity instance;
    // time mark that PlatformSDK logs from
    static long nowTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is stored before JsJavaBridge.init, so a script call dispatched right after
        // finds the activity. PlatformSDK.onCreate comes last, after the time mark and the bridge
        // are both in place.
        instance = this;
        nowTime = System.currentTimeMillis();
        JsJavaBridge.init();
        PlatformSDK.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PlatformSDK.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PlatformSDK.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PlatformSDK.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlatformSDK.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlatformSDK.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlatformSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PlatformSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PlatformSDK.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PlatformSDK.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        PlatformSDK.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        PlatformSDK.onLowMemory();
    }

    // the SDK's exit prompt decides whether the game ends
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish does not happen here; the game
        // stays open unless PlatformSDK ends it.
        PlatformSDK.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // PlatformSDK answers first, and when it returns false the && skips the engine's handler
        // and the key counts as unhandled. PlatformSDKTest shows the back key giving false while
        // the SDK exit prompt opens.
        return PlatformSDK.onKeyDown(keyCode, event) && super.onKeyDown(keyCode, event);
    }
}
