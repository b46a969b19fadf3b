/* Stand-in for the aimiplay platform SDK, a sign-in and billing service that no registry serves. */
package com.aimiplay.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.aimiplay.sdk.platform.AimiSdkResultListener;

import java.util.Arrays;

public class AimiplaySdk {
    static final String TAG = "AimiplaySdk";
    private static final AimiplaySdk instance = new AimiplaySdk();
    private AimiSdkResultListener listener;

    public static AimiplaySdk getInstance() {
        return instance;
    }

    /** The listener that init kept: the stand-in answers through it, and so may a test. */
    public AimiSdkResultListener getListener() {
        return listener;
    }

    public void init(Activity activity, AimiSdkResultListener listener) {
        Log.i(TAG, "init " + activity);
        this.listener = listener;
        listener.onResult(1, "init success");
    }

    public void onCreate(Bundle savedInstanceState) { Log.i(TAG, "onCreate " + savedInstanceState); }

    public void onStart() { Log.i(TAG, "onStart"); }

    public void onResume() { Log.i(TAG, "onResume"); }

    public void onPause() { Log.i(TAG, "onPause"); }

    public void onStop() { Log.i(TAG, "onStop"); }

    public void onRestart() { Log.i(TAG, "onRestart"); }

    public void onDestroy() { Log.i(TAG, "onDestroy"); }

    public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent " + intent); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public void onConfigurationChanged(Configuration newConfig) { Log.i(TAG, "onConfigurationChanged " + newConfig); }

    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        listener.onResult(15, "exit prompt");
    }
}
