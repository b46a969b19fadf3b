/*
 * Gathers device facts for the script and pushes them over JsJavaBridge as "name|json" messages:
 * battery, network, and rotation together with the notch height. The rotation is kept in
 * _orientation, so it can be recorded before the client is up and reach the script later.
 * statusBarOrientation only pushes once PlatformSDK.isInitClient is set. Every method reads
 * services from AppActivity.instance, so the activity must already be created.
 */
package com.cocos.game;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device facts for the script: CPU ABI, notch height, battery, network and rotation.
 */
public class MyUtils {

    // the last rotation reported, 0 is the natural one
    static int _orientation = 0;

    static String getCPUABI() {
        // Build.SUPPORTED_ABIS is ordered by preference, so this is the device's preferred ABI.
        return Build.SUPPORTED_ABIS[0];
    }

    /** status bar (notch) height in pixels, 0 where there is none */
    static int getNotchHeight() {
        Resources res = AppActivity.instance.getResources();
        // getIdentifier returns 0 when no such resource exists, which the id > 0 check turns into
        // a height of 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    static void refreshbatterystate() {
        BatteryManager bm = (BatteryManager) AppActivity.instance.getSystemService(Context.BATTERY_SERVICE);
        JSONObject jsonObject = new JSONObject();
        try {
            // The capacity property is the remaining charge as a percentage. For example, 80 while
            // charging sends "battery|{"level":80,"charging":true}".
            jsonObject.put("level", bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
            jsonObject.put("charging", bm.isCharging());
        } catch (JSONException e) {
            // The message is still sent after a JSON failure, carrying whatever keys were put
            // before it.
            e.printStackTrace();
        }
        JsJavaBridge.pushPlatformFunc("battery|" + jsonObject.toString());
    }

    static void refreshNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) AppActivity.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active. Both null and a network that is
        // not connected report "none", and any connected type other than Wi-Fi reports "mobile".
        NetworkInfo info = cm.getActiveNetworkInfo();
        String type = "none";
        if (info != null && info.isConnected()) {
            type = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsJavaBridge.pushPlatformFunc("network|" + jsonObject.toString());
    }

    static void statusBarOrientation(int orientation) {
        _orientation = orientation;
        // Before initClient the value is only stored. rotationReachesTheScriptOnceTheClientIsUp
        // shows the stored 270 reaching the script once initClient has run.
        if (PlatformSDK.isInitClient) {
            JsJavaBridge.pushPlatformFunc("rotation|" + statusBarOrientationChange());
        }
    }

    /**
     * Builds {"rotation":r,"notchHeight":h} from the stored rotation and the current notch height,
     * so it needs no new sensor reading.
     */
    static String statusBarOrientationChange() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rotation", _orientation);
            jsonObject.put("notchHeight", getNotchHeight());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
